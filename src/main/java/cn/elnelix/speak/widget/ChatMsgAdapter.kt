/*
 * List adapter of the chat window. MsgInfo.itemType() picks the row: AI bubble (item_chat_msg_left),
 * user bubble (item_chat_msg_right) or finished-task card (item_chat_msg_task). Rows only show the
 * item's state; every tap is handed back to the owning ChatView with the row position.
 */
package cn.elnelix.speak.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.elnelix.speak.databinding.ItemChatMsgLeftBinding
import cn.elnelix.speak.databinding.ItemChatMsgRightBinding
import cn.elnelix.speak.databinding.ItemChatMsgTaskBinding
import cn.elnelix.speak.dialog.ChatMsgReportDialog
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.MsgInfo
import cn.elnelix.speak.model.chat.MsgLeftInfo
import cn.elnelix.speak.model.chat.MsgRightInfo

import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 聊天消息列表
 */
class ChatMsgAdapter(private val chatView: ChatView) : BaseQuickAdapter<MsgInfo, ChatMsgAdapter.VH>() {

    /**
     * One holder class serves all three row layouts. onCreateViewHolder casts vb to the concrete
     * binding, and onBindViewHolder checks its type before binding.
     */
    class VH(val vb: ViewBinding) : RecyclerView.ViewHolder(vb.root)

    override fun getItemViewType(position: Int, list: List<MsgInfo>): Int {
        /**
         * The item's type picks the layout. Any value other than MSG_TYPE_LEFT or MSG_TYPE_RIGHT
         * builds the task card.
         */
        return list[position].itemType()
    }

    /**
     * Listeners are attached once per holder here and not in bind, so rebinding a recycled row
     * never stacks listeners. Each listener looks up the row's position when it is tapped.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            MsgInfo.MSG_TYPE_LEFT -> VH(ItemChatMsgLeftBinding.inflate(inflater, parent, false)).also { vh ->
                val vb = vh.vb as ItemChatMsgLeftBinding
                vb.itemCmLeftMsgTv.setOnWordClickListener(chatView)
                onClick(vh, vb.itemCmLeftIvFy) { chatView.startTranslate(it) }
                // The play button itself is passed along, so ChatView gets the exact view that was
                // tapped.
                onClick(vh, vb.itemCmLeftIvPlay) { chatView.startPlayByPos(it, vb.itemCmLeftIvPlay) }
                onClick(vh, vb.itemCmLeftLoadRetryView) { chatView.handOnMsgLeftRetry(it) }
            }

            MsgInfo.MSG_TYPE_RIGHT -> VH(ItemChatMsgRightBinding.inflate(inflater, parent, false)).also { vh ->
                val vb = vh.vb as ItemChatMsgRightBinding
                vb.itemCmRightMsgTv.setOnWordClickListener(chatView)
                // This row has two play buttons: one plays the user's own recording, the other
                // plays the AI reading by position.
                onClick(vh, vb.itemCmRightIvPlay) { chatView.startPlayByRecord(it, vb.itemCmRightIvPlay) }
                onClick(vh, vb.itemCmRightAiIvPlay) { chatView.startPlayByPos(it, vb.itemCmRightAiIvPlay) }
                // The three report buttons open the same report dialog, told apart only by the
                // title constant.
                onClick(vh, vb.itemCmRightTvYuFa) { chatView.showDialogByMsgReport(it, ChatMsgReportDialog.TITLE_A) }
                onClick(vh, vb.itemCmRightTvFaYin) { chatView.showDialogByMsgReport(it, ChatMsgReportDialog.TITLE_B) }
                onClick(vh, vb.itemCmRightTvRunSe) { chatView.showDialogByMsgReport(it, ChatMsgReportDialog.TITLE_C) }
            }

            else -> VH(ItemChatMsgTaskBinding.inflate(inflater, parent, false)).also { vh ->
                val vb = vh.vb as ItemChatMsgTaskBinding
                onClick(vh, vb.itemCmtBtnTv) { chatView.handOnChildClickByReceivedReward(it) }
            }
        }
    }

    /**
     * The position is read at tap time, so a row reused for another item reports the new one.
     */
    private fun onClick(vh: VH, vv: View, block: (Int) -> Unit) {
        // Single debouncing drops repeated taps on the view that arrive inside the debounce
        // window.
        ClickUtils.applySingleDebouncing(vv) {
            val pos = vh.bindingAdapterPosition
            // A row that is being removed or is no longer bound reports NO_POSITION, and the tap
            // is ignored.
            if (pos != RecyclerView.NO_POSITION) {
                block(pos)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MsgInfo?) {
        // A null item returns early, so the row keeps whatever it last showed.
        item ?: return
        val vb = holder.vb
        // The binding and the item must both match. If a position's item class no longer fits the
        // row, nothing is bound.
        when {
            vb is ItemChatMsgLeftBinding && item is MsgLeftInfo -> bindLeft(vb, item)
            vb is ItemChatMsgRightBinding && item is MsgRightInfo -> bindRight(vb, item)
            vb is ItemChatMsgTaskBinding && item is ChatTaskInfo -> bindTask(vb, item)
        }
    }

    /**
     * tmpState 0 shows the message, 1 the loading animation, 2 the failure tip with retry.
     */
    private fun bindLeft(vb: ItemChatMsgLeftBinding, item: MsgLeftInfo) {
        // With tmpState 1 the tips layout and animation show while the message, play and translate
        // views hide. With 2 the tip text and retry show instead. Any other nonzero value shows
        // the tips layout with none of its children.
        val isMsg = item.tmpState == 0
        vb.itemCmLeftLoadTipsLayout.isVisible = !isMsg
        vb.itemCmLeftLoadAnimView.isVisible = item.tmpState == 1
        vb.itemCmLeftLoadTipsTv.isVisible = item.tmpState == 2
        vb.itemCmLeftLoadRetryView.isVisible = item.tmpState == 2
        vb.itemCmLeftLoadTipsTv.text = item.tmpTipMsg
        vb.itemCmLeftMsgTv.isVisible = isMsg
        vb.itemCmLeftIvPlay.isVisible = isMsg
        vb.itemCmLeftIvFy.isVisible = isMsg

        vb.itemCmLeftMsgTv.text = item.text
        vb.itemCmLeftMsgZhTv.isVisible = isMsg && !item.zhText.isNullOrEmpty()
        // A null zhText is set as an empty string, so a recycled row does not keep the previous
        // item's translation.
        vb.itemCmLeftMsgZhTv.text = item.zhText ?: ""

        // The listener is set first, so the blur change below is recorded on this item.
        vb.itemCmLeftMsgTv.setBlurStateChangeListener(MsgLeftBlurListener(item))
        // Both branches are needed because rows are reused. A blur state of 2 on the item keeps
        // the text clear even when the settings ask for blur.
        if (chatView.settingInfo.needBlur() && item.curBlurState() != 2) {
            vb.itemCmLeftMsgTv.setBlur()
        } else {
            vb.itemCmLeftMsgTv.clearBlur()
        }
    }

    /**
     * tmpState 1 is still uploading; the report buttons appear once it is 2, each only when its
     * setting is on.
     */
    private fun bindRight(vb: ItemChatMsgRightBinding, item: MsgRightInfo) {
        vb.itemCmRightMsgTv.text = item.text
        val words = item.newWordLst
        // Highlights are cleared explicitly so a recycled row drops the last item's words.
        // toMutableSet copies the list and removes duplicates.
        if (words.isNullOrEmpty()) {
            vb.itemCmRightMsgTv.clearNewWords()
        } else {
            vb.itemCmRightMsgTv.setNewWords(words.toMutableSet())
        }
        vb.itemCmRightGroupNewWord.isVisible = item.hasNewWords()
        // The play button needs both an audio input and a saved file path.
        vb.itemCmRightIvPlay.isVisible = item.checkInputTypeIsAudio() && !item.tmpFileSavePath.isNullOrEmpty()

        vb.itemCmRightBtmStateLayout.isVisible = item.tmpState == 1
        // The error icon and retry view are always hidden for user messages.
        vb.itemCmRightErrTipsIv.isVisible = false
        vb.itemCmRightLoadRetryView.isVisible = false
        vb.itemCmRightLoadTipsTv.text = item.tmpTipMsg
        // tmpState 0 hides both the loading layout and the menu.
        vb.itemCmRightBtmMenuLayout.isVisible = item.tmpState == 2

        val setting = chatView.settingInfo
        // Each report button shows only when its setting equals exactly 1.
        vb.itemCmRightTvYuFa.isVisible = setting.yuFaState == 1
        vb.itemCmRightTvFaYin.isVisible = setting.faYinState == 1
        vb.itemCmRightTvRunSe.isVisible = setting.runSeState == 1
    }

    private fun bindTask(vb: ItemChatMsgTaskBinding, item: ChatTaskInfo) {
        vb.itemCmtTitleTv.text = item.name
        vb.itemCmtProgressTv.text = item.progressText()
        vb.itemCmtRewardTv.text = "+" + item.rewardText()
        val btn = vb.itemCmtBtnTv
        // Both states set the text, background and text color, so a reused row never keeps the
        // other state's look. A received card gets a translucent black background with grey text.
        if (item.isReceived) {
            btn.text = "已领取"
            btn.setBackgroundColor(Color.parseColor("#1A000000"))
            btn.setTextColor(Color.parseColor("#989898"))
        } else {
            btn.text = "领取奖励"
            btn.setBackgroundColor(Color.parseColor("#FFDD00"))
            btn.setTextColor(Color.parseColor("#353C46"))
        }
    }
}
