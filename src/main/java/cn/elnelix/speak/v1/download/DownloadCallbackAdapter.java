/*
 * A no-op DownloadCallback: onStart does nothing and onResult returns false, so subclasses
 * override only the method they need.
 */
package cn.elnelix.speak.v1.download;

import android.net.Uri;

public class DownloadCallbackAdapter implements DownloadCallback {

    @Override
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, com.download.library.l downloadTask) {

    }

    @Override
    public boolean onResult(Throwable throwable, Uri path, String url, com.download.library.l downloadTask) {
        return false;
    }

}
