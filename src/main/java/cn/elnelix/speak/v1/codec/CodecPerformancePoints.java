/*
 * Wraps the Android PerformancePoint constructor in a static factory, so callers describe a video
 * codec load by width, height and frame rate.
 */
package cn.elnelix.speak.v1.codec;

import android.media.MediaCodecInfo;

public final class CodecPerformancePoints {

    /**
     * Creates a performance point for non-standard frame size and rate.
     *
     * @param width The width in pixels.
     * @param height The height in pixels.
     * @param frameRate The frame rate in frames/sec.
     * @return Performance point.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width,
                                                                                           int height, int frameRate) {
        // Arguments pass through unchanged; for example, 1920, 1080, 30 gives a point for 1080p at
        // 30 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
