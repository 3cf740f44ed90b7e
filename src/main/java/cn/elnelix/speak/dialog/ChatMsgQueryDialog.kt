/*
 * Shows a dialog that looks up one English word and displays its British and American phonetics,
 * its senses and a playable pronunciation. create() stores the fragment manager and the word, then
 * initViews() either reuses a cached, unexpired translation token or requests a new one through
 * getToken(). Both paths end in startLoadData(). That call translates the word, parses the nested
 * dictionary JSON into mWordInfo and hands it to bindDataToView(). A blank dictionary or a failed
 * request goes to bindEmptyDataToView() instead.
 */
package cn.elnelix.speak.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.R
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatMsgQueryBinding
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.resp.RespWords
import cn.elnelix.speak.model.chat.C1WordInfo
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ChatMsgQueryDialog : SuperDialog<DgChatMsgQueryBinding>() {

    companion object {
        /**
         * mWordText must be set here, before the dialog is shown, because initViews() logs it and
         * startLoadData() queries with it.
         */
        fun create(fm: FragmentManager, wordText: String): ChatMsgQueryDialog {
            val dialog = ChatMsgQueryDialog()
            dialog.fm = fm
            dialog.mWordText = wordText
            return dialog
        }
    }

    var mWordText = ""
    private var mWordInfo: C1WordInfo? = null
    /**
     * Lazy because requireActivity() throws until the dialog is attached; the first access is in
     * initViews(), which also binds the player to this dialog's lifecycle.
     */
    private val audioPlayer by lazy { AudioPlayer.getInstance(requireActivity()) }
    private val mAdapter by lazy { TempWordDictAdapter() }

    /**
     * Each row is an already formatted string, one per part of speech, built in startLoadData().
     */
    class TempWordDictAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dialog_search_word, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            holder.setText(R.id.item_ht_tips_tab_a_child_attr_tv, item)
        }
    }

    override fun genPageName(): String = "单词查询弹窗"
    override fun initViews() {
        LogUtil.i(TAG, "initViews(),mWordText=$mWordText")
        audioPlayer.attachLifecycle(this)
        ClickUtils.applySingleDebouncing(mBinding.dgCwdCloseIv) {
            closeSelf()
        }
        // 缓存的Token未过期则直接使用，否则重新获取
        val expireToken = MySpUtils.getBDExpireToken() ?: ""
        // The stored expiry is multiplied by 1000 before comparing with
        // System.currentTimeMillis(), so it is kept in seconds. For example, a stored 1700000000
        // becomes 1700000000000 ms. A blank token forces a refetch even if the time has not
        // passed.
        if (MySpUtils.expireTokenTime * 1000 > System.currentTimeMillis() && expireToken.isNotBlank()) {
            startLoadData(expireToken)
        } else {
            getToken()
        }
        //上报弹窗浏览信息
        ChatStatEventInfo.statUiView(statInfo)
    }

    override fun inflateViewBinding(): DgChatMsgQueryBinding {
        return DgChatMsgQueryBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDataToView() {
        // The adapter is attached before the null check, so the list is wired up even when no word
        // info exists.
        mBinding.dgCwdRv.adapter = mAdapter
        val info = mWordInfo ?: return
        mBinding.dgCwdEmptyWordTv.visibility = View.GONE
        mBinding.dgCwdApaIv.visibility = View.VISIBLE
        mBinding.dgCwdWordTv.text = info.wordText
        mBinding.dgCwdBpaTv.text = "英[${info.bpaText.toString()}]"
        mBinding.dgCwdApaTv.text = "美[${info.apaText.toString()}]"
        mBinding.dgCwdApaIv.setOnClickListener {
            ChatStatEventInfo.statUiClick(createStatInfoByClick("语音播放"))
            audioPlayer.startPlay(info.apaAudioURL)
        }
        // submitList replaces all rows with the current wordAttr entries.
        mAdapter.submitList(info.wordAttr)
    }

    private fun bindEmptyDataToView() {
        mBinding.dgCwdEmptyWordTv.visibility = View.VISIBLE
        mBinding.dgCwdApaIv.visibility = View.GONE
    }

    private fun getToken() {
        // On a null response or an error, no load starts and the empty state is shown; errors are
        // also logged. The dialog keeps its inflated layout.
        launchStart(
            loadCall = {
                HttpService.getTranslateToken()
            },
            successCall = {
                if (it != null) {
                    // The expiry and token are saved before loading, so later dialogs skip this
                    // request while the token is still valid.
                    MySpUtils.expireTokenTime = it.expire_time
                    MySpUtils.setBDExpireToken(it.token)
                    startLoadData(it.token)
                } else {
                    bindEmptyDataToView()
                }
            }, errCall = {
                bindEmptyDataToView()
                LogUtil.e(TAG, "startLoadData(),errMsg=${it.message}")
            },
            {},
            {}
        )
    }

    private fun startLoadData(tokenStr: String) {
        launchStart(
            loadCall = {
                HttpService.translateToChinese(tokenStr, charText = mWordText)
            },
            successCall = {
                if (it != null) {
                    // Only the first translation result is used. Its dict field is itself a JSON
                    // string, parsed below.
                    val dictBody = it.result.trans_result[0].dict
                    // A blank dict means the word has no dictionary entry, so the empty state is
                    // shown and parsing is skipped.
                    if (dictBody.isBlank()) {
                        bindEmptyDataToView()
                        return@launchStart
                    }
                    val respWords = GsonUtils.fromJson(
                        dictBody,
                        RespWords::class.java
                    )
                    // Only the first symbol is read; it supplies both phonetics and the parts
                    // list.
                    val symbol = respWords.word_result.simple_means.symbols.firstOrNull()
                    if (symbol == null) {
                        bindEmptyDataToView()
                        return@launchStart
                    }
                    val phEn = symbol.ph_en
                    val phAm = symbol.ph_am
                    val parts = symbol.parts
                    // A new object is built on every successful load and replaces any earlier
                    // mWordInfo.
                    mWordInfo = C1WordInfo()
                    mWordInfo?.wordText = mWordText
                    mWordInfo?.apaAudioURL = it.result.trans_result[0].src_tts
                    // A null phonetic leaves whatever value C1WordInfo already holds.
                    if (phAm != null) {
                        mWordInfo?.apaText = phAm
                    }
                    if (phEn != null) {
                        mWordInfo?.bpaText = phEn
                    }
                    // A part with a blank label adds its means alone. Otherwise the label is
                    // prefixed with no separator, e.g. label "n." plus means.
                    parts.forEach { part ->
                        if (part.part.isNullOrBlank()) {
                            mWordInfo?.wordAttr?.add(part.means.toString())
                        } else {
                            mWordInfo?.wordAttr?.add(part.part + part.means)
                        }
                    }
                    LogUtil.i(TAG, "startLoadData(),mWordInfo=$mWordInfo")
                    // Hides the empty-state text, shows the play button and fills the list.
                    bindDataToView()
                }
            }, errCall = {
                bindEmptyDataToView()
                LogUtil.e(TAG, "startLoadData(),errMsg=${it.message}")
            },
            {},
            {}
        )
    }
}
