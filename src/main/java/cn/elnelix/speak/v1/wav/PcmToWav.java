/*
 * Copies a raw PCM file into a WAV file. A header sized from the source file's length goes first,
 * and the PCM bytes are then streamed after it unchanged. The result is true only when the copy
 * and both closes succeed.
 */
package cn.elnelix.speak.v1.wav;

import cn.elnelix.speak.audio.AudioRecordConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PcmToWav {
    /**
     * Returns false on any IOException while opening, reading or writing; any other throwable is
     * rethrown after both streams are closed.
     */
    public static boolean convert(File src, File dst, AudioRecordConfig audioRecordParam) {
        int r = -2;
        FileInputStream pcmStream = null;
        FileOutputStream wavStream = null;
        try {
            pcmStream = new FileInputStream(src);
            wavStream = new FileOutputStream(dst);
            // The size is read before copying, so the header describes the source file as it is
            // when this runs.
            WavHeader header = WavHeader.create(audioRecordParam, pcmStream.getChannel().size());
            byte[] data = header.toBytes();
            wavStream.write(data, 0, data.length);
            // The config's minimum buffer size doubles as the copy chunk size. Each read writes
            // exactly count bytes, so a short final read adds no padding.
            int bufferSize = audioRecordParam.buildMinBufferSize();
            byte[] buffer = new byte[bufferSize];
            while (true) {
                int count = pcmStream.read(buffer, 0, bufferSize);
                if (count == -1) {
                    break;
                }
                wavStream.write(buffer, 0, count);
                wavStream.flush();
            }
        } catch (IOException e) {
            if (wavStream != null) {
                try {
                    wavStream.close();
                } catch (IOException e2) {
                }
            }
            if (pcmStream != null) {
                try {
                    pcmStream.close();
                } catch (IOException e3) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (wavStream != null) {
                try {
                    wavStream.close();
                } catch (IOException e4) {
                }
            }
            if (pcmStream != null) {
                try {
                    pcmStream.close();
                } catch (IOException e5) {
                }
            }
            throw th;
        }
        // success only counts if both streams also close cleanly
        try {
            wavStream.close();
            // r becomes 0 only if the WAV stream closes; a failed close leaves -2 and the method
            // returns false.
            r = 0;
        } catch (IOException e6) {
        }
        try {
            pcmStream.close();
        } catch (IOException e7) {
            return false;
        }
        return r == 0;
    }
}
