/*
 * The HTTP methods HttpRequests can build.
 */
package cn.nb.base.http;

public enum HttpMethod {
    GET,
    POST
}
