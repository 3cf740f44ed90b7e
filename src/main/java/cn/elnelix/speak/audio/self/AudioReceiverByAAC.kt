/*
 * Encodes incoming PCM to AAC through a MediaCodec and appends the result to the target file.
 * onStart must run before any write, because the stream and the codec stay null until then.
 * writeData hands both to the AAC helper and flushes after every buffer.
 */
package cn.elnelix.speak.audio.self

import android.media.MediaCodec
import cn.elnelix.speak.audio.AudioRecordConfig
import cn.elnelix.speak.audio.AudioRecordParam
import cn.elnelix.speak.v1.aac.AAC
import java.io.FileOutputStream

class AudioReceiverByAAC(
    arConfig: AudioRecordConfig,
    arParam: AudioRecordParam,
) : AudioReceiver(arConfig, arParam) {

    private val apc by lazy { AAC.create(arConfig) }
    private var fos: FileOutputStream? = null
    private var codec: MediaCodec? = null

    override fun onStart() {
        fos = FileOutputStream(arParam.buildTargetFile(), true)
        val mediaCodec = apc.createCodec()
        mediaCodec.start()
        codec = mediaCodec
    }

    override fun onStop() {
        fos?.close()
        codec?.stop()
        codec?.release()
    }

    override fun writeData(buffer: ByteArray, rec: Int) {
        apc.encodeAndWrite(buffer, rec, fos, codec)
        fos?.flush()
    }
}
