/*
 * Turns text into speech through the native speech SDK in TTS mode. Synthesized PCM chunks are
 * queued on a fresh PcmAudioPlayer and, because needSaveToFile is true, also written to a
 * temporary .pcm file. When synthesis ends, that file becomes a WAV at the caller's save path.
 * Play state (0 idle, 1 playing, 2 paused) is held in an atomic integer and pushed to the attached
 * callback on every change. ttsStartPlay initializes the engine lazily on first use, and
 * ttsDestroy clears that flag so the next start initializes again.
 */
package cn.elnelix.speak.audio

import androidx.fragment.app.FragmentActivity

import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.model.response.TimbreObj
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.v1.player.PcmAudioPlayer
import cn.elnelix.speak.v1.wav.PcmToWav
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.NumberUtils
import cn.nb.base.utils.StringUtils

import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeTtsCallback
import com.alibaba.idst.nui.NativeNui
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.FileUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import org.json.JSONObject

/**
 * <pre>
 * desc: 语音合成器_基于阿里的实现
 * </pre>
 */
class TtsHelperByAli : TtsHelper, INativeTtsCallback, PcmPlanEndListener {

	/**
	 * Lazily resolved on the first genTicket call and passed to the engine as its workspace.
	 */
	private val workSpacePath: String by lazy {
		CommonUtils.getModelPath(AppConstants.getContext())
	}

	private val arConfig: AudioRecordConfig by lazy {
		AudioRecordConfig.createDefault()
	}

	private var mAudioTrack: PcmAudioPlayer? = null
	private var ttsSavePath = ""
	private var ttsPlayCallback: AudioTtsPlayCallback? = null
	private val abPlayState = AtomicInteger(0)  //当前播放状态,0=初始态or结束,1=播放中,2=已暂停
	/**
	 * Cleared by ttsDestroy, so the next ttsStartPlay runs initializeTts again.
	 */
	private val abTtsIsInit = AtomicBoolean(false)  //是否已初始化
	private var ttsPcmOutputStream: FileOutputStream? = null
	private var ttsPcmFilePath = ""
	private val needSaveToFile: Boolean = true  //是否将合成的pcm文件保存到本地
	private val natTts: NativeNui by lazy {
		NativeNui(Constants.ModeType.MODE_TTS)
	}
	private val needSaveLog: Boolean by lazy {
		AppConstants.isDebugMode()
	}

	/**
	 * Returns without doing anything when either path is empty, for example when ttsStartPlay got
	 * an empty savePath. The temporary PCM file is deleted only when PcmToWav reports success, so
	 * a failed conversion leaves the .pcm in place.
	 */
	private fun convertPcmToWav() {
		if (ttsPcmFilePath.isEmpty() || ttsSavePath.isEmpty()) {
			return
		}
		try {
			val fileTemp = File(ttsPcmFilePath)
			val fileSave = File(ttsSavePath)
			if (FileUtils.isFileExists(fileTemp)) {
				val suc = PcmToWav.convert(fileTemp, fileSave, arConfig)
				if (suc) {
					FileUtils.delete(fileTemp)
					LogUtil.i(TAG, "convertPcmToWav_suc(),文件保存成功,savePath=${fileSave.absolutePath}")
				}
			}

		} catch (e: Exception) {
			LogUtil.e(TAG, "convertPcmToWav_err(),errMsg=${e.message}")
		}
	}

	/**
	 * Falls back to "siqi" when the current teacher has no timbre or its voice is null or empty.
	 */
	private fun genSpeakName(): String {
		val ti: TimbreObj? = HomePageModel.teacherInfo().timbreObj
		if (ti == null || ti.voice.isNullOrEmpty()) {
			return "siqi"
		}
		return ti.voice!!
	}

	/** 生成ticket */
	private fun genTicket(): String {
		// A missing key or token becomes an empty string, so the ticket JSON always carries every
		// field.
		val appKey: String = MySpUtils.getAliAppKey() ?: ""
		val token: String = MySpUtils.getAliToken() ?: ""
		val jsonResultStr = JSONObject()
		jsonResultStr.put("app_key", appKey)
		jsonResultStr.put("token", token)
		jsonResultStr.put("device_id", AppConstants.getAndroidID())
		jsonResultStr.put("url", TTS_URL)
		jsonResultStr.put("workspace", workSpacePath)
		jsonResultStr.put("mode_type", "2")
		return jsonResultStr.toString()
	}

	private fun changePlayState(st: Int, from: String) {
		if (System.currentTimeMillis() == 0L) {
			LogUtil.i(TAG, "changePlayState(),st=$st,from=$from")
		}
		abPlayState.set(st)
		ttsPlayCallback?.onTtsPlayStateChanged(abPlayState.get())
	}

	/** 初始化语音合成器 */
	private fun initializeTts(): Int {
		// Voice, sample rate, speed and pitch are read from settings only here. A changed setting
		// takes effect after ttsDestroy and the next start, except speed, which ttsChangeSpeed can
		// also set.
		val ret: Int = natTts.tts_initialize(this,
				genTicket(),
				Constants.LogLevel.LOG_LEVEL_VERBOSE,
				needSaveLog)
		if (ret != 0) {
			LogUtil.i(TAG, "initializeTts(),初始化失败,ret=$ret")
		}

		natTts.setparamTts("font_name", genSpeakName())
		natTts.setparamTts("sample_rate", arConfig.sampleRateInHz.toString())
		natTts.setparamTts("encode_type", "pcm")
		natTts.setparamTts("enable_subtitle", "1")
		var type2Value = MySpUtils.getChatSettingInfo().type2ValueByExo()
		natTts.setparamTts("speed_level", NumberUtils.formatFloatV1(type2Value))
		natTts.setparamTts("volume", "1.0")

		val ti: TimbreObj? = HomePageModel.teacherInfo().timbreObj
		if (ti != null) {
			// Without a timbre, pitch_level is not set and the engine keeps its current value.
			natTts.setparamTts("pitch_level", ti.intonation.toString())
		}

		return ret
	}

	/**
	 * The player registered in ttsStartPlay calls this when it finishes, returning the state to
	 * idle.
	 */
	override fun onPlanEnd() {
		changePlayState(0, "A7_播放完毕")
	}

	/**
	 * Each chunk goes both to the player queue and to the temporary file. Empty chunks are dropped
	 * before either.
	 */
	override fun onTtsDataCallback(info: String, infoLen: Int, data: ByteArray) {
		// data 是pcm格式音频数据，可以进行播放或者保存起来
		if (data.isEmpty()) {
			return
		}
		mAudioTrack?.addPcmData(PcmAudioPlayer.PcmChunk(data, data.size))
		if (needSaveToFile) {
			try {
				// If the stream could not be opened it is null, and the write is skipped.
				ttsPcmOutputStream?.write(data)
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
	}

	override fun onTtsEventCallback(event: INativeTtsCallback.TtsEvent, taskId: String, retCode: Int) {

		if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
			// 开始
			mAudioTrack?.startPlay2()
			changePlayState(1, "A4_开始播放")
			LogUtil.i(TAG, "onTtsEventCallback_a(),开始_播放")
		} else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END) {
			// 结束,所有朗读的文本合成结束
			LogUtil.i(TAG, "onTtsEventCallback_b(),语音合成_结束")
			// Marks that no more chunks will arrive, so the player can finish its queue. The
			// stream is closed before conversion so the file holds every byte written.
			mAudioTrack?.setPushEnd2(true)
			if (needSaveToFile) {
				try {
					ttsPcmOutputStream?.close()
				} catch (e: IOException) {
					e.printStackTrace()
				}
				convertPcmToWav()
			}
		} else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
			LogUtil.i(TAG, "onTtsEventCallback_c(),暂停_播放")
			changePlayState(2, "A5_暂停")
			mAudioTrack?.pausePlay2()
		} else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
			LogUtil.i(TAG, "onTtsEventCallback_d(),恢复_播放")
			mAudioTrack?.resumePlay2()
			changePlayState(1, "A6_恢复")
		} else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
			// 错误
			val errMsg = natTts.getparamTts("error_msg")
			LogUtil.e(TAG, "onTtsEventCallback_e(),errMsg=$errMsg")
			// On error, push end is also marked so the player stops waiting for data, and the
			// state drops straight to idle.
			mAudioTrack?.setPushEnd2(true)
			changePlayState(0, "A8_合成出错")
		}
	}

	override fun onTtsVolCallback(volume: Int) {
		// volume 是当前音频的响度
		LogUtil.i(TAG, "onTtsVolCallback(),volume=$volume")
	}

	override fun ttsAttachCallback(cb: AudioTtsPlayCallback, act: FragmentActivity) {
		this.ttsPlayCallback = cb
	}

	override fun ttsBuildSavePath(text: String): String {
		// The name is the MD5 of the trimmed text, so the same text always maps to the same WAV
		// path.
		val fileName = "tts_${EncryptUtils.encryptMD5ToString(StringUtils.replaceTrim(text))}.wav"
		return AudioUtils.getOutPutPathByTts(fileName)
	}

	override fun ttsChangeSpeed(value: Float) {
		natTts.setparamTts("speed_level", NumberUtils.formatFloatV1(value))
	}

	override fun ttsCheckIsPaused(): Boolean {
		return abPlayState.get() == 2
	}

	override fun ttsCheckIsPlaying(): Boolean {
		return abPlayState.get() == 1
	}

	override fun ttsDestroy() {
		LogUtil.i(TAG, "ttsDestroy()")
		mAudioTrack?.stopPlay2("B3")
		// Releases the engine after stopping the player. The callback is detached, so later events
		// report to no one.
		natTts.tts_release()
		abTtsIsInit.set(false)
		this.ttsPlayCallback = null
	}

	override fun ttsPause() {
		LogUtil.i(TAG, "ttsPause()")
		// The SDK and the player are both paused here, and the TTS_EVENT_PAUSE callback sets state
		// 2 again.
		natTts.pauseTts()
		mAudioTrack?.pausePlay2()
		changePlayState(2, "A2_暂停")
	}

	override fun ttsResume() {
		LogUtil.i(TAG, "ttsResume()")
		natTts.resumeTts()
		mAudioTrack?.resumePlay2()
		changePlayState(1, "A3_恢复")
	}

	override fun ttsStartPlay(text: String, savePath: String) {
		if (text.isEmpty() || text.isBlank()) {
			return
		}
		if (!abTtsIsInit.get()) {
			if (initializeTts() == 0) {
				abTtsIsInit.set(true)
			}
		}
		ttsSavePath = savePath
		// The temporary PCM name hashes the untrimmed text.
		val ttsFileName = EncryptUtils.encryptMD5ToString(text)
		ttsPcmFilePath = AudioUtils.getOutPutPathByTts("$ttsFileName.pcm")
		if (needSaveToFile) {
			try {
				ttsPcmOutputStream?.close()
				ttsPcmOutputStream = FileOutputStream(ttsPcmFilePath)
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}

		// The old player is stopped before a new one is built, so two players never play at once.
		// Each start gets a fresh player with this object as its end listener.
		mAudioTrack?.stopPlay2("B1")
		val ps = PcmAudioPlayer(arConfig)
		ps.setPlanEndListener(this)
		ps.startPlay2()
		ps.start()
		mAudioTrack = ps

		// 长文本使用长文本合成
		var charNum = natTts.getUtf8CharsNum(text)
		// A text of 299 UTF-8 characters sets tts_version "0", while one of 300 or more sets "1".
		if (charNum >= 300) {
			natTts.setparamTts("tts_version", "1")
		} else {
			natTts.setparamTts("tts_version", "0")
		}
		natTts.startTts("1", "", text)

		LogUtil.i(TAG, "ttsStartPlay(),charNum=$charNum")
	}

	override fun ttsStopPlay() {
		LogUtil.i(TAG, "ttsStopPlay()")
		// Cancels synthesis before stopping the player and sets idle directly.
		natTts.cancelTts("")
		mAudioTrack?.stopPlay2("B2")
		changePlayState(0, "A1_停止")
	}

	companion object {
		private const val TAG = "Tts_Helper_By_Ali"
		private const val TTS_URL = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1"
		private const val TTS_FILE_FORMAT = "pcm"
	}
}
