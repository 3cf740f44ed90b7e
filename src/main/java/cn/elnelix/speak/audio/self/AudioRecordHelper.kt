/*
 * Captures microphone audio on a worker thread and sends it to a receiver chosen by file
 * extension, currently MP3. startRecord checks the permission and state, starts the AudioRecord,
 * then runs this Runnable on a new thread. stopRecord stops the AudioRecord, which ends the read
 * loop. The run method then closes the receiver, reports success if the target file is non-empty,
 * and returns to IDLE.
 */
package cn.elnelix.speak.audio.self

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioRecord
import androidx.core.content.ContextCompat
import cn.elnelix.speak.audio.AudioRecordConfig
import cn.elnelix.speak.audio.AudioRecordListener
import cn.elnelix.speak.audio.AudioRecordParam
import cn.elnelix.speak.audio.AudioUtils
import cn.elnelix.speak.audio.FileExtension
import cn.elnelix.speak.core.AppConstants
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.FileUtils

/**
 * 音频录制辅助器， 主要用于录制用来进行 语音识别的音频信息.
 */

class AudioRecordHelper : Runnable {

    companion object {
        const val TAG = "Asr_Helper_By_Self"
    }

    /**
     * Shared between the caller's thread and the recording thread; stopRecord clears it while run
     * keeps its own local reference.
     */
    @Volatile
    private var arRecord: AudioRecord? = null

    /**
     * Set by the caller before each startRecord; run clears it when the recording ends.
     */
    var mRecordListener: AudioRecordListener? = null

    private val arConfig: AudioRecordConfig by lazy { AudioRecordConfig.createDefault() }
    private val saveDir: String by lazy { AudioUtils.outPutDirByAsr }
    private val arParam: AudioRecordParam by lazy {
        AudioRecordParam.createInstance(saveDir, FileExtension.MP3)
    }

    /**
     * IDLE allows a new startRecord; it becomes RUNNING after the thread starts, STOPPING in
     * stopRecord, and IDLE again only at the end of run.
     */
    @Volatile
    private var arRunStatus = RunStatus.IDLE

    /**
     * The when has no else branch, so every FileExtension value must map to a receiver here.
     */
    private fun buildAudioReceiver(cfg: AudioRecordConfig, pm: AudioRecordParam): AudioReceiver {
        return when (pm.fileExt) {
            FileExtension.PCM -> AudioReceiverByPCM(cfg, pm)
            FileExtension.WAV -> AudioReceiverByWAV(cfg, pm)
            FileExtension.AAC -> AudioReceiverByAAC(cfg, pm)
            FileExtension.MP3 -> AudioReceiverByMp3(cfg, pm)
        }
    }

    private fun changeRunStatus(st: RunStatus) {
        this.arRunStatus = st
    }

    private fun resetParams() {
        this.arRecord = null
        this.mRecordListener = null
        this.changeRunStatus(RunStatus.IDLE)
    }

    fun destroy() {
        arRecord?.stop()
        arRecord?.release()
        arRecord = null
    }

    override fun run() {
        val audio = arRecord
        if (audio == null) {
            this.resetParams()
            return
        }
        LogUtil.i(TAG, "run_1(),录音开始")
        val minBufferSize = arConfig.buildMinBufferSize()
        val receiver = buildAudioReceiver(arConfig, arParam)
        // Example: a normal stop gives 0; an exception in the loop followed by a clean onStop
        // gives -1; if onStop throws, the value stays -2.
        var errCode = -2
        var recordFailed = false
        try {
            mRecordListener?.onRecordStart()
            receiver.onStart()
            val fileExt = arParam.fileExt
            // Ends when stopRecord or destroy calls stop on the AudioRecord, which takes it out of
            // the recording state.
            while (audio.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                //mp3编码是针对short[]
                if (fileExt == FileExtension.MP3) {
                    // MP3 reads shorts, so each buffer holds minBufferSize samples rather than
                    // bytes; only the first rec values are passed on.
                    val byteBuf = ShortArray(minBufferSize)
                    val rec = audio.read(byteBuf, 0, minBufferSize)
                    if (rec > 0) {
                        receiver.writeShortData(byteBuf, rec)
                    }
                } else {
                    val byteBuf = ByteArray(minBufferSize)
                    val rec = audio.read(byteBuf, 0, minBufferSize)
                    if (rec > 0) {
                        receiver.writeData(byteBuf, rec)
                    }
                }
            }
            LogUtil.i(TAG, "run_2(),录音结束")
        } catch (e: Exception) {
            LogUtil.e(TAG, "run_2a(),录音出错,errMsg=${e.message}")
            recordFailed = true
            mRecordListener?.onRecordError(e.message ?: "")
        } finally {
            try {
                // Runs even after a failure, so the receiver still closes its streams, codec or
                // encoder and, for WAV, converts the file.
                receiver.onStop()
                //录音出错为-1，正常结束为0，关闭失败保持-2
                errCode = if (recordFailed) -1 else 0
            } catch (e: Exception) {
                LogUtil.e(TAG, "run_2b(),文件流关闭出错,errMsg=${e.message}")
                mRecordListener?.onRecordError(e.message ?: "")
            }
        }

        val targetFile = arParam.buildTargetFile()
        val targetPath = targetFile.absolutePath
        // Success depends only on a non-empty target file, not on errCode, which is only logged.
        if (FileUtils.isFileExists(targetFile) && targetFile.length() > 0) {
            mRecordListener?.onRecordSuc(targetPath)
            LogUtil.i(TAG, "run_3(),targetFile=$targetPath,errCode=$errCode")
        } else {
            LogUtil.e(TAG, "run_3(),targetFile=$targetPath} not exists,errCode=$errCode")
        }
        // Clearing the listener and returning to IDLE lets the next startRecord go ahead.
        this.resetParams()
    }

    fun startRecord(ctx: Context) {
        //检查是否已获得录音权限
        if (ContextCompat.checkSelfPermission(AppConstants.context, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.e(TAG, "startRecord_e1(),未获得录音权限~")
            return
        }
        if (arRunStatus != RunStatus.IDLE) {
            LogUtil.e(TAG, "startRecord_e2(),运行状态异常,status=${arRunStatus.name}")
            return
        }

        if (this.arRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            LogUtil.e(TAG, "startRecord_e3(),录制状态异常,正在录制中~")
            return
        }
        //创建初始化录音对象
        this.arRecord = AudioRecord(
            arConfig.audioSource, arConfig.sampleRateInHz, arConfig.channelConfig,
            arConfig.audioFormat, arConfig.buildMinBufferSize()
        )
        // A failed initialisation releases the native recorder and leaves the status IDLE, so a
        // later call can retry.
        if (this.arRecord == null || this.arRecord!!.state != AudioRecord.STATE_INITIALIZED) {
            LogUtil.e(TAG, "startRecord_e4(),arRecord 初始化失败~")
            this.arRecord?.release()
            this.arRecord = null
            return
        }
        this.arRecord?.startRecording()
        // startRecording must come before the thread starts, because run loops only while the
        // recorder reports the recording state.
        this.changeRunStatus(RunStatus.RUNNING)
        Thread(this).start()
    }

    fun stopRecord() {
        val rd = arRecord ?: return
        val recState = rd.recordingState
        if (recState == AudioRecord.RECORDSTATE_STOPPED) {
            return
        }
        // The run loop sees the stopped state, finishes the file and resets the status to IDLE on
        // its own.
        this.changeRunStatus(RunStatus.STOPPING)
        rd.stop()
        rd.release()
        this.arRecord = null
    }

    enum class RunStatus {
        IDLE,
        RUNNING,
        STOPPING,
    }
}
