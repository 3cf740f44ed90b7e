/*
 * Runs the first guide screen: on setup it binds the view model, ties the shared audio player to
 * this activity's lifecycle, loads an animated greeting image and plays a bundled greeting clip
 * unless the shared mute flag is set. The player reports state codes to onPlayStateChanged. Code 0
 * restores the still image, 1 resumes the animation and 2 pauses it. The play button cycles
 * playStatus among 1, 2 and 3. Each button logs a tutorial_funnel event, and skip and start leave
 * for the next screen and finish this one.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.GuideViewModel
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.audio.AudioPlayer.OnPlayStateChangedListener
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.mvvm.BaseVmDbNoActionBarActivity
import cn.elnelix.speak.databinding.ActGuideFirstBinding
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.CollectionTDInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.v1.image.ImageLoader
import cn.elnelix.speak.widget.GifTarget

class GuideStartActivity :
    BaseVmDbNoActionBarActivity<GuideViewModel, ActGuideFirstBinding>(),
    OnPlayStateChangedListener {

    override fun getLayoutId(): Int {
        return R.layout.act_guide_first;
    }

    private var gifTarget: GifTarget? = null

    /**
     * Lazy, so the player instance is first fetched in initView when attachLifecycle runs.
     */
    private val audioHelper by lazy {
        AudioPlayer.getInstance(getThis())
    }

    override fun viewModelClass() = GuideViewModel::class.java

    private val audioUrl="rawresource:///"+R.raw.ip_hi_wrapped

    private fun startPlay(){
        // Comparing with false means a null mute value also skips playback, just as true does.
        if (GuideViewModel.liveDataVoiceIsMute.value == false) {
            audioHelper.startPlay(audioUrl)
            // Status 2 is what playChange treats as playing: the next tap moves it to 3 and
            // pauses.
            viewModel.playStatus.value = 2
        }
    }

    override fun observe() {
    }

    override fun startLoadData() {
    }

    override fun initView() {
        dataBinding.vm = viewModel
        // 添加生命周期监听 - 使用延迟初始化的audioHelper
        audioHelper.attachLifecycle(this, this)
        // The target is kept so onPlayStateChanged can pause and resume this animation later.
        gifTarget = ImageLoader.with(AppConstants.context)
            .load(R.drawable.guide_hello_ip).placeholder(R.drawable.guide_hello_ip)
            .into(GifTarget(dataBinding.ivIp))
        startPlay()
    }

    override fun onPlayStateChanged(st: Int) {
        when (st) {
            0 -> {
                dataBinding.ivIp.setImageDrawable(
                    ContextCompat.getDrawable(
                        AppConstants.context,
                        R.drawable.guide_hello_ip
                    )
                )
            }
            1 -> {
                gifTarget?.onResume()
            }
            2 -> {
                gifTarget?.onPause()
            }
        }
    }

    /**
     * With status 1, startPlay runs, and it may leave the status at 1 when muted. Status 2 becomes
     * 3 and pauses, and 3 becomes 2 and resumes. Null or any other value does nothing.
     */
    fun playChange(v: View) {
        val i = viewModel.playStatus.value
        if (i == 1) {
            startPlay()
        } else if (i == 2) {
            viewModel.playStatus.value = 3
            audioHelper.pause()
        } else if (i == 3) {
            viewModel.playStatus.value = 2
            audioHelper.resume()
        }
    }

    fun skip(v: View) {
        TDHelper.createNormalEvent("tutorial_funnel", mapOf("action" to "跳过新手引导", "step_id" to 1, "step_description" to "打招呼"))
        val token = MySpUtils.getTokenByLogin()
        // Without a login token, user info is loaded first, and the main screen opens only from
        // the second callback given to launchStart. The other callbacks are empty.
        if (token.isNullOrBlank()) {
            launchStart(
                {
                    HttpService.loadUserInfo("引导页_开始")
                },
                {
                    startActivity(MainActivity.createIntentByNormal(getThis()))
                    finish()
                },
                {
                },
                {}, {
                }
            )
        } else {
            startActivity(MainActivity.createIntentByNormal(getThis()))
            finish()
        }
    }

    fun startGuide(v: View) {
        TDHelper.createNormalEvent("tutorial_funnel", mapOf("action" to "开始吧", "step_id" to 1, "step_description" to "打招呼"))
        val collection = CollectionTDInfo()
        // Reads the instance voiceIsMute rather than the shared liveDataVoiceIsMute. Anything but
        // true, including null, is recorded as sound on.
        collection.sound = if (viewModel.voiceIsMute.value == true) "关闭" else "打开"
        startActivity(GuideQuestionActivity.createIntent(getThis(), 1, null, collection))
        finish()
    }

    fun transactionClick(v: View) {
        val language = GuideViewModel.liveDataLanguage.value
        // Flips between 1 and 2. Any other value, including null, becomes 1.
        if (language == 1) {
            GuideViewModel.liveDataLanguage.value = 2
        } else {
            GuideViewModel.liveDataLanguage.value = 1
        }
        TDHelper.createNormalEvent("tutorial_funnel", mapOf("action" to "翻译", "step_id" to 1, "step_description" to "打招呼"))
    }

    fun voiceChange(v: View) {
        // Only an exact false counts as unmuted. A null flag takes the else branch, which sets it
        // to false and resumes the player.
        if (GuideViewModel.liveDataVoiceIsMute.value == false) {
            GuideViewModel.liveDataVoiceIsMute.value = true
            audioHelper.pause()
            TDHelper.createNormalEvent("tutorial_funnel", mapOf("action" to "关闭声音", "step_id" to 1, "step_description" to "打招呼"))
        } else {
            GuideViewModel.liveDataVoiceIsMute.value = false
            audioHelper.resume()
            TDHelper.createNormalEvent("tutorial_funnel", mapOf("action" to "打开声音", "step_id" to 1, "step_description" to "打招呼"))
        }
    }

    companion object {

        public fun createIntent(ctx: Context): Intent {
            return Intent(ctx, GuideStartActivity::class.java)
        }
    }
}
