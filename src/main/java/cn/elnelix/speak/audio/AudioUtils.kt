/*
 * Singleton helpers for the speech features: it builds the ASR and TTS helper objects, switches a
 * chat play icon between an animated and a static drawable, and resolves the app-private folders
 * for ASR and TTS output files, creating them when they are missing.
 */
package cn.elnelix.speak.audio

import android.widget.ImageView
import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.v1.image.ImageLoader
import cn.elnelix.speak.widget.SdkType
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.FileUtils
import java.io.File
import kotlinx.coroutines.launch

object AudioUtils: KtHttpRequest {
    private val TAG = "Audio_Utils"

    private val ASR_SDK_TYPE = SdkType.ALI
    private val TTS_SDK_TYPE = ASR_SDK_TYPE

    /**
     * The image change runs inside a coroutine launched on mainScope, not directly on the calling
     * thread.
     */
    fun bindPlayState(iv: ImageView, isPlaying: Boolean) {
        mainScope.launch {
            if (isPlaying) {
                ImageLoader.with(iv)
                    .load(R.drawable.chat_ai_tts_play_anim)
                    .into(iv)
            } else {
                iv.setImageResource(R.drawable.chat_msg_play_ai)
            }
        }
    }

    /**
     * Logs the configured type's desc, then returns a new AsrHelperByAli on every call.
     */
    fun buildAsrHelper(): AsrHelper {
        LogUtil.i(TAG, "buildAsrHelper(),ASR_SDK_TYPE=${ASR_SDK_TYPE.desc}")
        return AsrHelperByAli()
    }
    fun buildTtsHelper(): TtsHelper {
        LogUtil.i(TAG, "buildTtsHelper(),TTS_SDK_TYPE=${TTS_SDK_TYPE.desc}")
        return TtsHelperByAli()
    }

    /**
     * The getter runs again on every read, and asks FileUtils to create asr_dir whenever it is not
     * already there.
     */
    val outPutDirByAsr: String
        get() {
            var dir = AppConstants.getFilesDir("asr_dir")
            if (!FileUtils.isFileExists(dir)) {
                FileUtils.createOrExistsDir(dir)
            }
            return dir.absolutePath
        }

    /**
     * Reading outPutDirByTts also creates tts_dir if needed, and fn becomes a child of it: "a.mp3"
     * becomes "<tts_dir>/a.mp3".
     */
    fun getOutPutPathByTts(fn: String): String {
        return File(outPutDirByTts, fn).absolutePath
    }
    val outPutDirByTts: String
        get() {
            var dir = AppConstants.getFilesDir("tts_dir")
            if (!FileUtils.isFileExists(dir)) {
                FileUtils.createOrExistsDir(dir)
            }
            return dir.absolutePath
        }
}
