/*
 * Passes 16-bit PCM frames to a background MP3 encoder thread that writes the target file. The
 * output file is fixed when the receiver is built, and each onStart creates a new thread. Only
 * writeShortData feeds the encoder and byte-array writes are dropped, so the recorder must deliver
 * short samples for this format.
 */
package cn.elnelix.speak.audio.self

import cn.elnelix.speak.audio.AudioRecordConfig
import cn.elnelix.speak.audio.AudioRecordParam
import cn.nb.base.bus.LogUtil
import java.io.File

class AudioReceiverByMp3(
    arConfig: AudioRecordConfig,
    arParam: AudioRecordParam,
) : AudioReceiver(arConfig, arParam) {

    companion object {
        private const val TAG = "AudioReceiverByMp3"
    }

    private val outPutFile: File

    private var mp3EncodeThread: Mp3EncodeThread? = null

    init {
        outPutFile = arParam.buildTargetFile()
    }

    override fun onStart() {
        val encodeThread = Mp3EncodeThread(outPutFile, arConfig)
        encodeThread.start()
        mp3EncodeThread = encodeThread
    }

    override fun onStop() {
        mp3EncodeThread?.setOnFinishListener {
            LogUtil.i(TAG, "onStop()")
        }
        // The encoder thread flushes and closes the file after the queued frames; waiting for it
        // lets the caller judge the finished file.
        mp3EncodeThread?.join()
    }

    override fun writeData(buffer: ByteArray, rec: Int) {
        //暂用不到此参数
    }

    override fun writeShortData(buffer: ShortArray, rec: Int) {
        mp3EncodeThread?.enqueue(Mp3EncodeThread.PcmFrame(buffer, rec))
    }
}
