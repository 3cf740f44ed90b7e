/*
 * Wraps a failure while sending a request or waiting for its response.
 */
package cn.nb.base.exception;

public class NetworkRequestException extends Exception {

    public NetworkRequestException(Throwable cause) {
        super(cause);
    }
}
