/*
 * Drives speech recognition through the NUI SDK, feeding it microphone audio and turning its final
 * result into an AudioRecordResult that carries an MP3 path. attachCallback and startRecord both
 * call checkInit, which initialises the SDK at most once, after permission, stored key and token,
 * and copied assets are in place. startRecord then sets recognition parameters, notes the
 * candidate names of this session's WAV directory and opens a dialog. The SDK then drives the rest
 * through callbacks: onNuiAudioStateChanged starts, stops or releases the AudioRecord,
 * onNuiNeedAudioData pulls PCM from it, and onNuiEventCallback hands the final JSON to
 * handOnAsrResult. handOnAsrResult finds the saved WAV, converts it to MP3 and posts the outcome
 * to the listener on the UI thread.
 */
package cn.elnelix.speak.audio

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.model.chat.AsrRecordResultByZFB
import cn.elnelix.speak.utils.AudioConvertUtils
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.DateUtils
import cn.nb.base.utils.MyGsonUtils
import cn.nb.base.utils.StringUtils
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 *语音识别类
 */
class AsrHelperByAli : AsrHelper, INativeNuiCallback {

    companion object {
        private const val TAG = "Audio_Helper_By_Ali"

        /**
         * The same rate goes to the AudioRecord and to the SDK's sample_rate init parameter, so
         * the PCM read in onNuiNeedAudioData matches what the SDK is told.
         */
        private const val SAMPLE_RATE: Int = 16000
        private val VAD_MODE: Constants.VadMode = Constants.VadMode.TYPE_P2T

        private const val ASR_URL = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
        private const val AUDIO_ENCODE_FORMAT = "opus"

        /**
         * startRecord formats candidate names with this pattern, and findWavSavePath compares them
         * with directory names under saveDir.
         */
        private const val DATE_FORMAT_PATTERN = "yyyyMMdd_HHmmss"
        /**
         * The AudioRecord buffer is four frames: 640 × 4 = 2560 bytes, which at 16-bit mono and 16
         * kHz holds 80 ms of audio.
         */
        private const val WAVE_FRAME_SIZE = 640
    }

    /**
     * Created lazily; initialize is called only from checkInit, and abIsInitSuc stops it running a
     * second time.
     */
    private val natNui: NativeNui by lazy { NativeNui() }

    private var mAudioRecorder: AudioRecord? = null

    private val workSpacePath: String by lazy { CommonUtils.getModelPath(AppConstants.context) }

    private val saveDir: String by lazy { AudioUtils.outPutDirByAsr }

    /**
     * Holds three names filled by startRecord and is cleared at each start, so only the current
     * session's directory can match.
     */
    private val acceptNameLst = mutableListOf<String>()

    private var mRecordCallback: AudioRecordCallback? = null

    /**
     * Set true only when natNui.initialize returns 0; every early return in checkInit leaves it
     * false, so the next attach or start tries again.
     */
    private val abIsInitSuc: AtomicBoolean = AtomicBoolean(false)

    /**
     * Weak so the helper does not keep the activity alive; checkInit falls back to the application
     * context once it is cleared.
     */
    private var wrAct: WeakReference<FragmentActivity>? = null

    override fun attachCallback(cb: AudioRecordCallback, act : FragmentActivity) {
        mRecordCallback = cb
        wrAct = WeakReference(act)
        checkInit("attachCallback()")
    }

    override fun startRecord(ctx: Context) {
        // An earlier failure, such as permission granted only later, is retried here; if it still
        // fails, the start does nothing.
        checkInit("startRecord()")
        if (!abIsInitSuc.get()) {
            return
        }
        natNui.setParams(genParams())

        // 录音目录以开始时间命名，记录开始后3秒内可能的目录名
        acceptNameLst.clear()
        // Example: a start at 10:00:00.400 yields names for 10:00:00, 10:00:01 and 10:00:02, so a
        // directory stamped up to about two seconds later still matches.
        var startDate = System.currentTimeMillis()
        do {
            val formatDate = DateUtils.formatDate(startDate, DATE_FORMAT_PATTERN)
            acceptNameLst.add(formatDate)
            startDate += 1000
        } while (acceptNameLst.size < 3)
        // genDialogParams reads key and token from storage again, so values changed after
        // initialisation are still sent.
        natNui.startDialog(VAD_MODE, genDialogParams())
        LogUtil.i(TAG, "startRecord()")
    }

    override fun stopRecord() {
        LogUtil.i(TAG, "stopRecord(),停止录音")
        natNui.stopDialog()
    }

    override fun cancel() {
        LogUtil.i(TAG, "cancel(),取消录音")
        natNui.cancelDialog()
        // The listener is told on the caller's thread, unlike SDK-driven notifications, which are
        // posted to the UI thread.
        mRecordCallback?.onRecordCancel()
    }

    override fun destroy() {
        natNui.release()
        mRecordCallback = null
        // Stop and release run only when the recorder is not uninitialised; a recorder already
        // released on STATE_CLOSE reports STATE_UNINITIALIZED and is skipped.
        if (mAudioRecorder != null && mAudioRecorder!!.state != AudioRecord.STATE_UNINITIALIZED) {
            mAudioRecorder!!.stop()
            mAudioRecorder!!.release()
        }
    }

    /**
     * Checks permission, then key and token, then the recorder and the asset copy, logging and
     * returning at the first failure; from only labels the log.
     */
    private fun checkInit(from: String) {
        if (abIsInitSuc.get()) {
            return
        }
        val context = wrAct?.get() ?: AppConstants.context
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            LogUtil.e(TAG, "checkInit_e1(),初始化失败,errMsg=无录音权限")
            return
        }
        val aliAppKey = MySpUtils.getAliAppKey() ?: ""
        val aliKey = MySpUtils.getAliToken() ?: ""
        if (StringUtils.isEmpty(aliAppKey) || StringUtils.isEmpty(aliKey)) {
            LogUtil.e(TAG, "checkInit_e2(),初始化失败,errMsg=token is empty")
            return
        }

        // Built only when absent, so a retry after a later failure reuses the same recorder.
        if (mAudioRecorder == null) {
            mAudioRecorder = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT,
                SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                WAVE_FRAME_SIZE * 4
            )
        }
        // Runs before initialize, whose workspace is CommonUtils.getModelPath for the application
        // context.
        if (!CommonUtils.copyAssetsData(context)) {
            LogUtil.e(TAG, "checkInit_e3(),初始化失败,errMsg=资源文件拷贝失败")
            return
        }
        val initParam = genInitParams(aliAppKey, aliKey)
        val ret = natNui.initialize(
            this, initParam, Constants.LogLevel.LOG_LEVEL_VERBOSE, true
        )
        if (ret == 0) {
            abIsInitSuc.set(true)
            LogUtil.i(TAG, "checkInit(),初始化成功,from=$from,sdkVer=${natNui.GetVersion()}")
        } else {
            LogUtil.e(TAG, "checkInit_e4(),初始化失败,from=$from,sdkVer=${natNui.GetVersion()},errCode=$ret")
        }
    }

    /**
     * Returns origin_0.wav inside the first directory under saveDir whose name is in
     * acceptNameLst; null when none matches or saveDir cannot be listed.
     */
    private fun findWavSavePath(): String? {
        val topDir = File(saveDir)
        val listFiles = topDir.listFiles { dir ->
            val name = FileUtils.getFileName(dir)
            if (dir.isDirectory && acceptNameLst.contains(name)) {
                return@listFiles true
            } else {
                return@listFiles false
            }
        }
        if (listFiles.isNullOrEmpty()) {
            return null
        }

        // If several directories match, the listFiles order decides which one is used.
        val file = listFiles.first()
        return File(file, "origin_0.wav").absolutePath
    }


    //创建NUI SDK实例时，传入该类的实例，sdk内部会通过这个接口中的方法进行回调
    override fun onNuiEventCallback(
        event: Constants.NuiEvent?,
        resultCode: Int,
        arg2: Int,
        kwsResult: KwsResult?,
        asrResult: AsrResult?
    ) {
        // A missing recognition string becomes an empty string, so handOnAsrResult always gets
        // non-null text.
        var result: String? = asrResult?.asrResult
        if (result == null) {
            result = ""
        }

        when (event) {
            // Only the final result is handled; partial results are just logged, and genParams
            // turns intermediate results off.
            Constants.NuiEvent.EVENT_ASR_RESULT -> {
                LogUtil.i(TAG, "onNuiEventCallback_a1(),result=$result")
                handOnAsrResult(result)
            }
            Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT -> {
                LogUtil.i(TAG, "onNuiEventCallback_b(),result=$result")
            }
            Constants.NuiEvent.EVENT_ASR_ERROR -> {
                LogUtil.i(TAG, "onNuiEventCallback_c(),result=$result")
                ThreadUtils.runOnUiThread {
                    // The SDK's resultCode is appended to the error text shown to the listener.
                    mRecordCallback?.onRecordError("录音出错_${resultCode}")
                }
            }
            else -> {

            }
        }
    }

    /**
     * Parses the SDK's JSON, trims the text, finds this session's WAV, converts it to an MP3
     * beside it and reports text, duration and MP3 path, or no path when the conversion failed; a
     * missing WAV ends it with no callback, while any exception reports an error.
     */
    private fun handOnAsrResult(jsonText: String) {
        try {
            val result = MyGsonUtils.getGson().fromJson(jsonText, AsrRecordResultByZFB::class.java)
            var text = result?.payload?.result ?: ""
            text = StringUtils.replaceTrim(text)
            val duration = result.payload?.duration ?: 0
            val findWavSavePath = findWavSavePath()
            if (findWavSavePath.isNullOrEmpty()) {
                LogUtil.e(TAG, "handOnAsrResult_e1(),未找到对应的wav文件")
                return
            }
            val wavFile = FileUtils.getFileByPath(findWavSavePath)

            if (!FileUtils.isFileExists(wavFile)) {
                LogUtil.e(TAG, "handOnAsrResult_e2(),文件不存在,file:${findWavSavePath}")
                return
            }
            val mp3SavePath =
                File(wavFile.parent, FileUtils.getFileNameNoExtension(wavFile) + ".mp3").absolutePath
            AudioConvertUtils.convertWavToMp3(findWavSavePath, mp3SavePath)
            //转换成功
            val converted = FileUtils.isFileExists(mp3SavePath)
            if (converted) {
                FileUtils.delete(wavFile)
                LogUtil.i(TAG, "handOnAsrResult(),duration=$duration,wavSavePath=$findWavSavePath,mp3SavePath=$mp3SavePath,text=$text")
            } else {
                LogUtil.e(TAG, "handOnAsrResult_e3(),mp3转换失败,file:${mp3SavePath}")
            }
            ThreadUtils.runOnUiThread {
                mRecordCallback?.onRecordSuc(AudioRecordResult(text, duration, if (converted) mp3SavePath else null))
            }

        } catch (e: Exception) {
            LogUtil.e(TAG, "handOnAsrResult_e4(),errMsg=${e.message}")
            ThreadUtils.runOnUiThread {
                mRecordCallback?.onRecordError("录音出错")
            }
        }
    }

    /**
     * The recorder and listener follow the SDK's audio state: OPEN starts capture and
     * onRecordStart, PAUSE stops capture and onRecordStop, CLOSE releases the recorder.
     */
    override fun onNuiAudioStateChanged(state: Constants.AudioState?) {
        LogUtil.i(TAG, "onNuiAudioStateChanged(),st=${state?.name}")
        if (state == Constants.AudioState.STATE_OPEN) {
            mAudioRecorder?.startRecording()
            ThreadUtils.runOnUiThread {
                mRecordCallback?.onRecordStart()
            }
        } else if (state == Constants.AudioState.STATE_CLOSE) {
            mAudioRecorder?.release()
        } else if (state == Constants.AudioState.STATE_PAUSE) {
            mAudioRecorder?.stop()
            ThreadUtils.runOnUiThread {
                mRecordCallback?.onRecordStop()
            }
        }
    }

    override fun onNuiAudioRMSChanged(value: Float) {
    }

    override fun onNuiVprEventCallback(evt: Constants.NuiVprEvent?) {
    }

    //当sdk内部需要send audio数据，将会调用该回调函数
    override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
        // Returns the number of bytes read into the SDK's buffer, or -1 when there is no recorder
        // or buffer, or the recorder is not initialised, as after CLOSE released it.
        if (mAudioRecorder == null) {
            return -1
        }
        if (buffer == null) {
            return -1
        }
        return if (mAudioRecorder!!.state != AudioRecord.STATE_INITIALIZED) {
            LogUtil.e(TAG, "onNuiNeedAudioData(),mAudioRecorder 未初始化~")
            -1
        } else mAudioRecorder!!.read(buffer, 0, len)
    }

    /**
     * save_wav and debug_path send the SDK's WAV output to saveDir, where findWavSavePath later
     * searches; sample_rate is passed as a string.
     */
    private fun genInitParams(appKey: String, token: String): String {
        val nui_dir = JSONObject()
        nui_dir.put("app_key", appKey)
        nui_dir.put("token", token)
        nui_dir.put("device_id", AppConstants.getAndroidID())
        nui_dir.put("url", ASR_URL)
        nui_dir.put("workspace", workSpacePath)
        nui_dir.put("sample_rate", "$SAMPLE_RATE")
        nui_dir.put("format", AUDIO_ENCODE_FORMAT)
        nui_dir.put("save_wav", "true")
        nui_dir.put("debug_path", saveDir)
        nui_dir.put("service_mode", "4")
        return nui_dir.toString()
    }

    /**
     * Applied before every dialog: no intermediate results, punctuation and voice detection on,
     * and the same audio format as at init.
     */
    private fun genParams(): String {
        val nls_config = JSONObject()
        nls_config.put("enable_intermediate_result", false)
        nls_config.put("enable_punctuation_prediction", true)
        nls_config.put("enable_voice_detection", true)
        nls_config.put("sr_format", AUDIO_ENCODE_FORMAT)
        nls_config.put("enable_inverse_text_normalization", false)
        val params = JSONObject()
        params.put("nls_config", nls_config)
        params.put("service_type", 0)
        return params.toString()
    }

    /**
     * Missing key or token are sent as empty strings.
     */
    private fun genDialogParams(): String {
        val params = JSONObject()
        var token = MySpUtils.getAliToken() ?: ""
        var appKey = MySpUtils.getAliAppKey() ?: ""
        params.put("app_key", appKey)
        params.put("token", token)
        return params.toString()
    }
}
