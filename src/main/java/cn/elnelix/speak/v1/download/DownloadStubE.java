/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package cn.elnelix.speak.v1.download;

public final class DownloadStubE {
}
