/*
 * Encodes PCM frames into an MP3 file on a dedicated worker thread. Callers enqueue frames; each
 * is copied into a synchronized FIFO and the worker is woken. run opens the file and loops, taking
 * each frame through next and encoding it in lameData into the shared mp3Buffer before writing it.
 * setOnFinishListener stores the callback and requests the end. Once the queue is empty, next
 * calls finish, which flushes the encoder, closes the stream and encoder, and calls the listener.
 */
package cn.elnelix.speak.audio.self;

import cn.elnelix.speak.audio.AudioRecordConfig;
import cn.nb.base.bus.LogUtil;

import com.zlw.main.recorderlib.recorder.mp3.Mp3Encoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class Mp3EncodeThread extends Thread {
    private static final String TAG = "Mp3EncodeThread";
    /**
     * Filled by caller threads and drained by the worker; frames leave from index 0, so they are
     * encoded in arrival order.
     */
    private final List<PcmFrame> queue = Collections.synchronizedList(new LinkedList<>());
    private final File file;
    private final byte[] mp3Buffer;
    private FinishListener finishListener = null;
    /**
     * Checked only while the queue is empty, so every frame queued before the request is still
     * encoded before finish runs.
     */
    private final AtomicBoolean finishRequested = new AtomicBoolean(false);
    private final AtomicBoolean running = new AtomicBoolean(true);
    private FileOutputStream outputStream;

    public Mp3EncodeThread(File file, AudioRecordConfig audioRecordConfig) {
        this.file = file;
        // Sized from the config's minimum buffer: a value of 3584 gives 3584 * 2 * 1.25 + 7200 =
        // 16160 bytes; the same buffer is reused for every encode and for the final flush.
        this.mp3Buffer = new byte[(int) ((((double) ((audioRecordConfig.buildMinBufferSize() * 2) * 1.25d)) + 7200.0d))];
        int sampleRateInHz = audioRecordConfig.getSampleRateInHz();
        Mp3Encoder.a(sampleRateInHz, audioRecordConfig.buildChannelCount(), sampleRateInHz, audioRecordConfig.buildBitDepth());
    }

    private void finish() {
        this.running.set(false);
        int flush = Mp3Encoder.flush(this.mp3Buffer);
        try {
            if (flush > 0) {
                this.outputStream.write(this.mp3Buffer, 0, flush);
            }
            this.outputStream.close();
        } catch (IOException e) {
            LogUtil.e(TAG, "finish(),errMsg=" + e.getMessage());
        }
        Mp3Encoder.close();
        LogUtil.i(TAG, "finish(),转换结束,fileLen=" + this.file.length());
        if (this.finishListener != null) {
            this.finishListener.onFinish();
        }
    }

    private void lameData(PcmFrame pcmFrame) {
        int encode;
        if (pcmFrame != null) {
            short[] samples = pcmFrame.getSamples();
            int length = pcmFrame.getLength();
            if (length > 0) {
                // The same sample array is passed for both channel arguments, and length, not the
                // array size, sets how many samples are encoded.
                if ((encode = Mp3Encoder.encode(samples, samples, length, this.mp3Buffer)) < 0) {
                    LogUtil.e(TAG, "lameData_1(),Lame encoded size: " + encode);
                }
                try {
                    this.outputStream.write(this.mp3Buffer, 0, encode);
                } catch (IOException e) {
                    LogUtil.e(TAG, "lameData_2(),Unable to write to file");
                }
            }
        }
    }

    // Blocks until a frame is queued; finishes the file once a finish was requested and the queue is empty
    private PcmFrame next() {
        while (this.queue.isEmpty()) {
            try {
                if (this.finishRequested.get()) {
                    finish();
                    return null;
                }
                // wait needs this object's monitor; enqueue and setOnFinishListener notify on the
                // same monitor, and the loop re-checks the queue after every wake-up.
                synchronized (this) {
                    if (this.queue.isEmpty() && !this.finishRequested.get()) {
                        wait();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "next(),errMsg=" + e.getMessage());
            }
        }
        return this.queue.remove(0);
    }

    public void enqueue(PcmFrame pcmFrame) {
        if (pcmFrame != null) {
            this.queue.add(pcmFrame);
            synchronized (this) {
                notify();
            }
        }
    }

    public void setOnFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        // The listener is stored before the flag is raised, so finish sees it when the drained
        // queue triggers it.
        this.finishRequested.set(true);
        synchronized (this) {
            notify();
        }
    }

    @Override
    public void run() {
        try {
            // Opened on the worker thread; lameData and finish write to this stream, so nothing is
            // encoded until it exists.
            this.outputStream = new FileOutputStream(this.file);
        } catch (Exception e) {
            LogUtil.e(TAG, "run(),errMsg=" + e.getMessage());
            return;
        }
        while (this.running.get()) {
            lameData(next());
        }
    }

    public interface FinishListener {
        void onFinish();
    }

    public static class PcmFrame {
        private final short[] samples;
        private final int length;

        public PcmFrame(short[] samples, int length) {
            // Copied so the caller may reuse its sample buffer after enqueueing.
            this.samples = (short[]) samples.clone();
            this.length = length;
        }

        short[] getSamples() {
            return this.samples;
        }

        int getLength() {
            return this.length;
        }
    }
}
