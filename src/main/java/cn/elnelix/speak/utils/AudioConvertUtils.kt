/*
 * Converts a 16-bit PCM WAV file to MP3 through the app's Mp3EncodeThread. The call blocks until
 * the encoder has written the MP3 file (or a minute has passed), so run it off the main thread.
 */
package cn.elnelix.speak.utils

import android.media.AudioFormat
import cn.elnelix.speak.audio.AudioRecordConfig
import cn.elnelix.speak.audio.self.Mp3EncodeThread
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object AudioConvertUtils {

    /** Samples per frame handed to the encoder. */
    private const val FRAME_SAMPLES = 1024

    fun convertWavToMp3(wavPath: String, mp3Path: String) {
        val buf = ByteBuffer.wrap(File(wavPath).readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        // Walk the RIFF chunks after "RIFF<size>WAVE" to find "fmt " and "data".
        var channels = 1
        var sampleRate = 16000
        var dataStart = buf.limit()
        var dataLen = 0
        var pos = 12
        while (pos + 8 <= buf.limit()) {
            val id = String(buf.array(), pos, 4, Charsets.US_ASCII)
            val size = buf.getInt(pos + 4)
            if (id == "fmt ") {
                channels = buf.getShort(pos + 10).toInt()
                sampleRate = buf.getInt(pos + 12)
            } else if (id == "data") {
                dataStart = pos + 8
                dataLen = minOf(size, buf.limit() - dataStart)
                break
            }
            pos += 8 + size + (size and 1)
        }
        val config = AudioRecordConfig(
            sampleRateInHz = sampleRate,
            channelConfig = if (channels == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
        )
        buf.position(dataStart)
        val samples = buf.asShortBuffer()
        samples.limit(dataLen / 2)

        val done = CountDownLatch(1)
        val encoder = Mp3EncodeThread(File(mp3Path), config)
        encoder.isDaemon = true
        encoder.start()
        val frame = ShortArray(FRAME_SAMPLES)
        while (samples.hasRemaining()) {
            val n = minOf(FRAME_SAMPLES, samples.remaining())
            samples.get(frame, 0, n)
            encoder.enqueue(Mp3EncodeThread.PcmFrame(frame, n))
        }
        encoder.setOnFinishListener { done.countDown() }
        // Bounded, because the encoder never reports back when it cannot open the output file.
        done.await(60, TimeUnit.SECONDS)
    }
}
