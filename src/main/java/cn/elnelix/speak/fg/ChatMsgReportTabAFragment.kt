/*
 * Shows a grammar-check report for one chat message. On view setup it reads the message from the
 * fragment arguments, shows its text, counts one grammar use in the host chat's stats and requests
 * a check using the chat id in ChatView.tmpChatTaskResp. The result chooses between the correct
 * tip and the error layout with corrected text. A failed request shows a retry view, whose click
 * reruns the same request.
 */
package cn.elnelix.speak.fg

import android.view.View

import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.core.SuperFragment
import cn.elnelix.speak.databinding.FgChatMsgReportTabABinding
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.model.chat.R1YuFaCheckResp
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.widget.ChatView
import cn.nb.base.bus.LogUtil

/**
 * 聊天界面用户信息 报告界面 语法
 */
class ChatMsgReportTabAFragment : SuperFragment<FgChatMsgReportTabABinding>() {

    private fun getMsgRightInfo(): MsgRightInfo? {
        return getDataFromArguments("_data_msg_info_",MsgRightInfo::class.java)
    }

    private fun handOnRespResult(resp:R1YuFaCheckResp){
        mBinding.fgCmrTabATextTv.text = resp.srcText
        val hasError = resp.hasError()
        if (hasError){
            mBinding.fgCmrTipsRightTv.visibility = View.GONE
            mBinding.fgCmrTipsErrLayout.visibility = View.VISIBLE
            mBinding.fgCmrTipsErrTv.text = resp.rightText
        }else{
            mBinding.fgCmrTipsRightTv.visibility = View.VISIBLE
            mBinding.fgCmrTipsErrLayout.visibility = View.GONE
        }
        // Records the source label and whether errors were found, only when the host is a
        // ChatActivity with stats.
        tjChatStatInfo()?.statYuFaInfo(tjFromText(),hasError)
    }

    private fun startLoadData(from:String){
        // Without the message argument or the shared chat response, it returns with no loading or
        // retry view.
        val msg = getMsgRightInfo() ?: return
        val resp = ChatView.tmpChatTaskResp ?: return

        val chatId = resp.chatId
        val srcText = msg.text
        LogUtil.i(TAG,"startLoadData(),from=$from")
        launchStart({
            return@launchStart HttpService.checkByYuFa(chatId,msg.msgId,srcText)
        }, {

            hideRetryView()
            it?.apply {
                // The sent text overwrites the response's srcText, so the report shows exactly
                // what was checked.
                it.srcText = srcText
                handOnRespResult(this)
            }
        },{
            showRetryView("哎呀，语法侦探迷路了","点击寻找")
            LogUtil.e(TAG,"startLoadData_err(),errMsg=${it.message}")
        },{
            showLoadingView("语法侦探正在巡逻...")
        },{
            closeLoadingView()
        })
    }

    private fun tjChatStatInfo(): ChatStatEventInfo? {
        val act = activity as? ChatActivity
        return act?.mChatVv?.getStatEventInfo()
    }
    private fun tjFromText(): String {
        val title = arguments?.getString("_first_sel_title_") ?: ""
        // A "语法" title maps to "对话页"; any other or missing title maps to the popup label.
        return if (title=="语法") "对话页" else "语法发音润色弹窗"
    }

    override fun handOnRetryClick() {
        super.handOnRetryClick()
        hideRetryView()
        startLoadData("重试")
    }

    override fun initViews() {
        val msg = getMsgRightInfo() ?: return
        startLoadData("首次")
        mBinding.fgCmrTabATextTv.text = msg.text
        // If there is no stats object, the increment is skipped; otherwise a missing count becomes
        // 1.
        tjChatStatInfo()?.usedYuFaCount = (tjChatStatInfo()?.usedYuFaCount ?: 0) + 1
    }

    override fun inflateViewBinding(): FgChatMsgReportTabABinding {
        return FgChatMsgReportTabABinding.inflate(layoutInflater)
    }



}
