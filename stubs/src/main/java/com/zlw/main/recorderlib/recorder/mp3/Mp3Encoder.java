/*
 * Stand-in for com.zlw.main.recorderlib.recorder.mp3.Mp3Encoder (ZlwAudioRecorder's LAME JNI MP3
 * encoder, not served by any registry here). A real MP3 encoder is far too large to write here,
 * so the bytes it hands out form a WAV stream instead (16-bit PCM, players detect it from its
 * RIFF header whatever the file name says): the first encode after init starts with a RIFF header
 * whose length fields are "unknown" (0xFFFFFFFF, read up to the end of the file), then each
 * encode gives the samples as little-endian PCM (left only for mono, left/right interleaved for
 * stereo), and flush ends the stream with one silent frame (a header alone when nothing was
 * encoded). Like the native encoder it keeps one global state between a(...) and close().
 */
package com.zlw.main.recorderlib.recorder.mp3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Mp3Encoder {

    private static int sampleRate = 16000;
    private static int channels = 1;
    private static boolean headerDone;

    /** Init: input rate, channel count, output rate and bit depth (input is always 16-bit). */
    public static synchronized void a(int inSampleRate, int channelCount, int outSampleRate, int bitDepth) {
        sampleRate = outSampleRate > 0 ? outSampleRate : inSampleRate;
        channels = channelCount == 2 ? 2 : 1;
        headerDone = false;
    }

    /** Writes up to `samples` frames into out; returns the byte count (never negative). */
    public static synchronized int encode(short[] left, short[] right, int samples, byte[] out) {
        ByteBuffer b = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        if (!headerDone) {
            if (out.length < 44) {
                return 0;
            }
            putHeader(b);
        }
        int frameBytes = 2 * channels;
        int n = Math.max(0, Math.min(Math.min(samples, left.length), b.remaining() / frameBytes));
        for (int i = 0; i < n; i++) {
            b.putShort(left[i]);
            if (channels == 2) {
                b.putShort(right != null && i < right.length ? right[i] : left[i]);
            }
        }
        return b.position();
    }

    public static synchronized int flush(byte[] out) {
        ByteBuffer b = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        if (!headerDone) {
            if (out.length < 44) {
                return 0;
            }
            putHeader(b);
            return b.position();
        }
        int frameBytes = 2 * channels;
        if (out.length < frameBytes) {
            return 0;
        }
        for (int i = 0; i < frameBytes; i++) {
            b.put((byte) 0);
        }
        return frameBytes;
    }

    public static synchronized void close() {
        headerDone = false;
    }

    private static void putHeader(ByteBuffer b) {
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(0xFFFFFFFF).put(new byte[]{'W', 'A', 'V', 'E'});
        b.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * 2 * channels).putShort((short) (2 * channels)).putShort((short) 16);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt(0xFFFFFFFF);
        headerDone = true;
    }

    private Mp3Encoder() {
    }
}
