/*
 * Offers an init() entry point whose body is empty, so calling it does nothing.
 */
package cn.elnelix.speak.v1.download;

public final class DownloadBootstrap {

    public static void init() {
    }
}
