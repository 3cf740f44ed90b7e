/*
 * Final step of a guided onboarding flow. It shows closing text in one of two languages, can play
 * a bundled audio clip, and when the start button is tapped it logs tracking events, makes sure
 * user info is loaded, then submits the collected answers through the view model. Language and
 * mute state live in companion LiveData on GuideViewModel, shared across guide screens, so a
 * language toggle here updates the text through the observer. When the submission succeeds, the
 * chosen level is saved into chat settings and the app opens MainActivity and finishes this
 * screen.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.GuideViewModel
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.core.mvvm.BaseVmDbNoActionBarActivity
import cn.elnelix.speak.databinding.ActGuideEndBinding
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.CollectionInfo
import cn.elnelix.speak.model.CollectionTDInfo
import cn.elnelix.speak.model.UserInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils

class GuideEndActivity : BaseVmDbNoActionBarActivity<GuideViewModel, ActGuideEndBinding>() {

    companion object {
        fun createIntent(ctx: Context, info: CollectionInfo, tdInfo: CollectionTDInfo? = null) =
            Intent(ctx, GuideEndActivity::class.java).apply {
                putExtra("info", info)
                putExtra("tdInfo", tdInfo)
            }
    }

    /**
     * Requires the intent to carry a CollectionInfo under "info", as createIntent supplies;
     * otherwise the non-null cast throws on first access.
     */
    private val collectionInfo by lazy {
        intent.getSerializableExtra("info") as CollectionInfo
    }
    /**
     * tdInfo may be passed as null, which makes the cast throw, so the catch falls back to an
     * empty CollectionTDInfo.
     */
    private val collectionTDInfo by lazy {
        try {
            intent.getSerializableExtra("tdInfo") as CollectionTDInfo
        } catch (e: Exception) {
            CollectionTDInfo()
        }
    }
    private val audioHelper by lazy { AudioPlayer.getInstance(getThis()) }
    /**
     * The rawresource scheme points AudioPlayer at the bundled raw file by its resource id.
     */
    private val audioUrl = "rawresource:///${R.raw.guide_words}"

    override fun getLayoutId(): Int = R.layout.act_guide_end

    override fun startLoadData() {
    }

    override fun initView() {
        dataBinding.vm = viewModel
        audioHelper.attachLifecycle(this)
        // Plays only when mute is explicitly false; a null value is treated like muted.
        if (GuideViewModel.liveDataVoiceIsMute.value == false) {
            audioHelper.startPlay(audioUrl)
        }
    }

    override fun observe() {
        // Value 1 selects the English text; any other value, including null, shows the Chinese
        // text.
        GuideViewModel.liveDataLanguage.observe(this) {
            when (GuideViewModel.liveDataLanguage.value) {
                1 -> {
                    dataBinding.tvContent.text =
                        Html.fromHtml(resources.getString(R.string.guide_end_english))
                }
                else -> {
                    dataBinding.tvContent.text =
                        Html.fromHtml(resources.getString(R.string.guide_end_chinese))
                }
            }
        }
    }

    fun startGuide(v: View) {
        customProgressDialog.startSmallProgressDialog()
        //td数据收集
        TDHelper.createNormalEvent(
            "tutorial_funnel",
            mapOf("action" to "完成该步骤", "step_id" to 6, "step_description" to "结束")
        )
        TDHelper.createUserSetEvent(collectionTDInfo)


        // With a stored login token, collection starts at once; otherwise user info is fetched
        // first, and collection runs only in the success callback.
        if (!MySpUtils.getTokenByLogin().isNullOrBlank()) {
            startCollection()
        } else {
            launchStart<UserInfo?>({
                HttpService.loadUserInfo("引导页_结束")
            }, {
                startCollection()
            }, {
                //请求用户信息失败时不启动
                customProgressDialog.stopSmallProgressDialog()
            }) {
            }
        }

    }

    private fun startCollection() {
        viewModel.collectUserInfo(collectionInfo, {
            // A present english_level is stored as the chat level before navigation, so the main
            // screen starts with it.
            collectionInfo.english_level?.let {
                val level = it.toInt()
                val chatSettingInfo = MySpUtils.getChatSettingInfo()
                chatSettingInfo.chatLevel = level
                MySpUtils.setChatSettingInfo(chatSettingInfo)
            }

            startActivity(MainActivity.createIntentByNormal(getThis()))
            finish()
        }, {
            // On failure only the progress dialog is dismissed, so the user stays here and can tap
            // again.
            customProgressDialog.stopSmallProgressDialog()
        })
    }


    /**
     * Toggles between 1 and 2; any value other than 1, including null, becomes 1, and the observer
     * in observe() then swaps the text.
     */
    fun transactionClick(v: View) {
        when (GuideViewModel.liveDataLanguage.value) {
            1 -> {
                GuideViewModel.liveDataLanguage.value = 2
            }
            else -> {
                GuideViewModel.liveDataLanguage.value = 1
            }
        }
    }

    override fun viewModelClass(): Class<GuideViewModel> = GuideViewModel::class.java
}
