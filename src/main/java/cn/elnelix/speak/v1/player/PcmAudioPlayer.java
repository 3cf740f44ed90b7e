/*
 * Plays streamed PCM audio on its own thread: callers queue chunks with addPcmData, and run writes
 * them to an AudioTrack while the state says playing. Start, pause, resume and stop change an
 * atomic state and the track, then wake the worker through a shared lock, which waitForData also
 * uses to sleep when there is nothing to do. setPushEnd2(true) marks that no more data follows,
 * and once the queue drains run fires the plan-end listener. The thread must be started for any
 * chunk to play, and stopPlay2 ends both the loop and the track for good.
 */
package cn.elnelix.speak.v1.player;

import android.media.AudioManager;
import android.media.AudioTrack;

import cn.elnelix.speak.audio.AudioRecordConfig;
import cn.elnelix.speak.audio.PcmPlanEndListener;
import cn.nb.base.bus.LogUtil;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PcmAudioPlayer extends Thread {
    private static final String TAG = "PcmAudioPlayer";
    /**
     * Supplies the sample rate, format, channel setting and buffer size for the track.
     */
    private final AudioRecordConfig config;
    /**
     * Volatile because stopPlay2 sets it to null while run reads it on the player thread.
     */
    private volatile AudioTrack audioTrack;
    // 播放状态
    private final AtomicInteger state = new AtomicInteger(0);
    // pcm数据队列
    private final Queue<PcmChunk> queue = new ConcurrentLinkedQueue<>();
    //数据是否全部添加完成
    private final AtomicInteger pushEnd = new AtomicInteger(0);
    /**
     * run loops while this is true; stopPlay2 clears it and startPlay2 sets it again.
     */
    private final AtomicBoolean running = new AtomicBoolean(true);
    /**
     * Called on the player thread from run; stopPlay2 sets it to null so no end is reported after
     * stopping.
     */
    private PcmPlanEndListener planEndListener = null;
    /**
     * Monitor for waitForData and notifyWorkers; every change the worker waits on is followed by
     * notifyAll on it.
     */
    private final Object lock = new Object();

    /**
     * The track is built in stream mode here, so it exists before the thread starts, but nothing
     * plays until startPlay2.
     */
    public PcmAudioPlayer(AudioRecordConfig audioRecordParam) {
        super();
        this.config = audioRecordParam;
        int bufSize = this.config.buildMinBufferSize();
        int audioTrackChannelConfig = this.config.buildChannelCount();
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, this.config.getSampleRateInHz(),
                audioTrackChannelConfig, this.config.getAudioFormat(), bufSize, AudioTrack.MODE_STREAM);


    }

    private void setState(int state) {
        this.state.set(state);
    }

    /**
     * State 2 means paused and 1 means playing; 0 is both the initial and the stopped value.
     */
    private boolean isPaused() {
        return this.state.get() == 2;
    }

    private boolean isPlaying() {
        return this.state.get() == 1;
    }

    /**
     * Taking the lock orders the wake-up with the re-check in waitForData, so a notify cannot slip
     * in between that check and the wait.
     */
    private void notifyWorkers() {
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }

    /**
     * Sleeps only while the worker has nothing to do: the queue is empty with no push end pending,
     * or chunks are queued but playback is off. An interrupt is rethrown as RuntimeException,
     * which ends run.
     */
    private void waitForData() {
        synchronized (this.lock) {
            try {
                // Re-checked under the lock that every notifier takes, so a chunk, push end, state
                // change or stop that lands after the caller's check still ends the wait.
                if (this.running.get() && (this.queue.isEmpty() ? this.pushEnd.get() != 1 : !isPlaying())) {
                    this.lock.wait();
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Does nothing if already playing or once stopPlay2 has cleared the track. From paused or idle
     * it starts the track, sets state 1 and wakes the worker so queued chunks get written.
     */
    public void startPlay2() {
        if (isPlaying() || audioTrack == null) {
            return;
        }

        LogUtil.i(TAG, "startPlay()");
        this.running.set(true);
        this.setState(1);
        audioTrack.play();
        notifyWorkers();
    }

    /**
     * The track is paused only if it was playing, but the state becomes 2 in every case, so run
     * waits before writing the next chunk.
     */
    public void pausePlay2() {
        if (audioTrack == null) {
            return;
        }

        LogUtil.i(TAG, "pausePlay()");
        if (isPlaying()) {
            audioTrack.pause();
        }
        this.setState(2);
        notifyWorkers();
    }

    /**
     * Restarts the track only from the paused state, then sets state 1 and wakes the worker to go
     * on with the queue.
     */
    public void resumePlay2() {
        if (audioTrack == null) {
            return;
        }

        LogUtil.i(TAG, "resumePlay()");
        if (isPaused()) {
            audioTrack.play();
        }

        this.setState(1);
        notifyWorkers();
    }

    public void setPlanEndListener(PcmPlanEndListener planEndListener) {
        this.planEndListener = planEndListener;
    }

    /**
     * running is cleared before the null check, so the loop ends even if the track is already
     * gone. Then the worker is woken and the track is stopped, released and dropped. After this
     * call start, pause and resume return early, because the track is never recreated.
     */
    public void stopPlay2(String type) {
        this.running.set(false);
        if (audioTrack == null) {
            return;
        }
        notifyWorkers();
        LogUtil.i(TAG, "stopPlay(),from=" + type);
        if (isPlaying() || isPaused()) {
            audioTrack.stop();
        }

        setState(0);
        audioTrack.release();
        audioTrack = null;
        planEndListener = null;
    }

    /**
     * Chunks keep their arrival order and are written only in state 1; adding one wakes a worker
     * that waits on an empty queue.
     */
    public void addPcmData(PcmChunk pcmChunk) {
        queue.offer(pcmChunk);
        LogUtil.i(TAG, "addPcmData(),size=" + queue.size());
        notifyWorkers();
    }

    /**
     * true tells run that no more data follows; run reports the end once the queue is empty and
     * resets the flag.
     */
    public void setPushEnd2(boolean end) {
        LogUtil.i(TAG, "setPushEnd()");
        this.pushEnd.set(end ? 1 : 0);
        notifyWorkers();
    }

    @Override
    public void run() {
        // Each pass either writes one chunk or waits. A chunk is removed only while playing, so
        // pausing keeps the rest queued.
        while (this.running.get()) {
            if (queue.isEmpty()) {
                // Cleared as it is read, so later wake-ups do not report the end again.
                if (this.pushEnd.compareAndSet(1, 0)) {
                    if (this.planEndListener != null) {
                        LogUtil.i(TAG, "");
                        this.planEndListener.onPlanEnd();
                    }
                }
                waitForData();
                continue;
            }
            // Chunks stay queued while playback is paused or has not started yet.
            if (!isPlaying()) {
                waitForData();
                continue;
            }
            PcmChunk pcmChunk = queue.poll();
            if (pcmChunk == null) {
                waitForData();
                continue;
            }
            // stopPlay2 may release and clear the track meanwhile; a released track rejects the write.
            AudioTrack track = this.audioTrack;
            if (track != null) {
                // Writes only the chunk's first length bytes: a 3200-byte array with length 1600
                // sends 1600 bytes. In stream mode the call blocks until the track accepts them.
                track.write(pcmChunk.data, 0, pcmChunk.length);
            }

        }
        LogUtil.w(TAG, "");
    }

    /**
     * Pairs a byte array with the count of valid bytes from its start. The array is stored as
     * given, so changes made to it before run writes it are what gets played.
     */
    public static class PcmChunk {
        private byte[] data;
        private int length;

        public PcmChunk(byte[] data, int len) {
            this.data = data;
            this.length = len;
        }

        public byte[] getData() {
            return this.data;
        }
    }
}
