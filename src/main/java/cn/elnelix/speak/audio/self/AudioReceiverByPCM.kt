/*
 * Appends raw PCM bytes directly to the target file, which is opened in append mode on start and
 * closed on stop.
 */
package cn.elnelix.speak.audio.self

import cn.elnelix.speak.audio.AudioRecordConfig
import cn.elnelix.speak.audio.AudioRecordParam
import java.io.FileOutputStream

class AudioReceiverByPCM(
    arConfig: AudioRecordConfig,
    arParam: AudioRecordParam,
) : AudioReceiver(arConfig, arParam) {

    private var fos: FileOutputStream? = null

    override fun onStart() {
        fos = FileOutputStream(arParam.buildTargetFile(), true)
    }

    override fun onStop() {
        fos?.close()
    }

    /**
     * Only the first rec bytes of the buffer are valid.
     */
    override fun writeData(buffer: ByteArray, rec: Int) {
        fos?.write(buffer, 0, rec)
        fos?.flush()
    }
}
