/*
 * A pair of callbacks for a download task, both marked to run on the main thread: onStart receives
 * the request details and onResult receives the outcome.
 */
package cn.elnelix.speak.v1.download;

import android.net.Uri;

import androidx.annotation.MainThread;

public interface DownloadCallback {
    @MainThread
    void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, com.download.library.l downloadTask);

    @MainThread
    boolean onResult(Throwable throwable, Uri path, String url, com.download.library.l downloadTask);

}
