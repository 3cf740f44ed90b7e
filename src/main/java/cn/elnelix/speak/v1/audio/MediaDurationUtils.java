/*
 * Reads a media file's duration with MediaExtractor and reports it in milliseconds. It falls back
 * to 0 when the file does not exist or cannot be opened.
 */
package cn.elnelix.speak.v1.audio;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import cn.nb.base.bus.LogUtil;

import com.blankj.utilcode.util.FileUtils;

import java.io.IOException;

public class MediaDurationUtils {

    private static final String TAG = "MediaDurationUtils";


    /**
     * Returns the duration of the first track in milliseconds, or 0 if the file is missing or unreadable.
     */
    public static long getDuration(String mediaFilePath) {
        if (!FileUtils.isFileExists(mediaFilePath)) {
            return 0;
        }
        MediaExtractor mediaExtractor = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(mediaFilePath);
            if (mediaExtractor.getTrackCount() == 0) {
                return 0;
            }
            MediaFormat format = mediaExtractor.getTrackFormat(0);
            if (!format.containsKey(MediaFormat.KEY_DURATION)) {
                return 0;
            }
            long duration = format.getLong(MediaFormat.KEY_DURATION);
            // KEY_DURATION is in microseconds, so integer division truncates: 2,500,900 µs becomes
            // 2500 ms.
            return duration / 1000;
        } catch (IOException e) {
            LogUtil.e(TAG, e.getMessage());
            return 0;
        } finally {
            // Releasing in finally frees the extractor on all return paths.
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
        }
    }
}
