/*
 * Holds AudioRecord parameters, which default to 16 kHz mono 16-bit microphone input, and derives
 * sizes from them.
 */
package cn.elnelix.speak.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

data class AudioRecordConfig(
    var audioSource: Int = MediaRecorder.AudioSource.MIC,//录音源
    var sampleRateInHz: Int = 16000,//采样率
    var channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,//声道配置
    var audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT//采样深度
) {
    companion object {
        fun createDefault() = AudioRecordConfig()
    }

    /**
     * bytes/sec
     */
    fun buildBytesPerSec(): Int {
        val bitDepth = buildBitDepth()
        // With the defaults this is 16 / 8 * 16000 * 1 = 32000 bytes per second; an unmapped
        // format or channel mask yields 0.
        return bitDepth / 8 * sampleRateInHz * buildChannelCount()
    }

    /**
     * 构建 声道数
     */
    fun buildChannelCount(): Int {
        // Only mono and stereo are mapped; any other mask gives 0 channels.
        return when (channelConfig) {
            AudioFormat.CHANNEL_IN_STEREO -> 2
            AudioFormat.CHANNEL_IN_MONO -> 1
            else -> 0
        }
    }

    /**
     * 采样位深(bit)
     */
    fun buildBitDepth(): Int {
        return when (audioFormat) {
            AudioFormat.ENCODING_PCM_16BIT -> 16
            AudioFormat.ENCODING_PCM_8BIT -> 8
            else -> 0
        }
    }

    /**
     * 构建 最小缓冲
     */
    fun buildMinBufferSize(): Int {
        // Returns the platform's value as is, which is a negative error code for unsupported
        // combinations.
        return AudioRecord.getMinBufferSize(
            sampleRateInHz, channelConfig, audioFormat
        )
    }
}
