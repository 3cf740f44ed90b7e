/*
 * Binds each ChatTaskInfo into an item_dg_chat_task_after row, showing its name, progress and
 * reward, and styles the action button in one of three states. The received check runs before the
 * finished check. A received task therefore always gets the received style, whatever isFinished
 * returns. Every bind also reports a display event, tagged with the page name that the owning
 * dialog passes in.
 */
package cn.elnelix.speak.dialog

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import cn.elnelix.speak.R
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.stat.TDHelper

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import net.csdn.roundview.RoundTextView

class ChatTaskAfterInfoAdapter(private val pageName: String)
    : BaseQuickAdapter<ChatTaskInfo, QuickViewHolder>() {


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_dg_chat_task_after, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatTaskInfo?) {

        // A null item returns early, so the recycled row keeps whatever it showed from its last
        // bind.
        item ?: return
        holder.setText(R.id.item_dct_after_title_tv, item.name)
        holder.setText(R.id.item_dct_after_progress_tv, item.progressText())
        // The reward text is shown with a leading plus sign.
        holder.setText(R.id.item_dct_after_reward_tv, "+" + item.rewardText())

        var view = holder.getView<RoundTextView>(R.id.item_dct_after_btn_tv)
        // The three branches set the button text, background and text colour together, so a
        // recycled row never mixes styles from two states.
        if (item.isReceived) {
            view.text = "已领取"
            view.setBackgroundColor(Color.parseColor("#1A000000"))
            view.setTextColor(Color.parseColor("#989898"))
        } else {
            if (item.isFinished) {
                view.text = "领取奖励"
                view.setBackgroundColor(Color.parseColor("#FFDD00"))
                view.setTextColor(Color.parseColor("#353C46"))
            } else {
                view.text = "未完成"
                view.setBackgroundColor(Color.parseColor("#4DFFDD00"))
                view.setTextColor(Color.parseColor("#4D353C46"))
            }
        }

        // This runs on every bind, so the event is reported again when a row scrolls back into
        // view or is refreshed by notifyItemChanged.
        TDHelper.setRewardEvent("任务奖励", pageName, "展示奖励", item.name, item.rewardTime)
    }
}
