/*
 * Records raw PCM into an intermediate file and produces the WAV target only when recording stops.
 */
package cn.elnelix.speak.audio.self

import cn.elnelix.speak.audio.AudioRecordConfig
import cn.elnelix.speak.audio.AudioRecordParam
import cn.elnelix.speak.v1.wav.PcmToWav
import java.io.File
import java.io.FileOutputStream

class AudioReceiverByWAV(
    arConfig: AudioRecordConfig,
    arParam: AudioRecordParam,
) : AudioReceiver(arConfig, arParam) {

    private val pcmFile: File = arParam.buildPcmFile()
    private var fos: FileOutputStream? = null

    override fun onStart() {
        fos = FileOutputStream(pcmFile, true)
    }

    /**
     * The PCM stream must be closed before conversion, so that all written bytes are on disk when
     * PcmToWav reads the file.
     */
    override fun onStop() {
        fos?.close()
        PcmToWav.convert(pcmFile, arParam.buildTargetFile(), arConfig)
    }

    override fun writeData(buffer: ByteArray, rec: Int) {
        fos?.write(buffer, 0, rec)
        fos?.flush()
    }
}
