/*
 * Shows a centered, dimmed dialog listing the chat tasks from the ChatTaskInfoLstResp passed to
 * create, each with its name, progress and reward. create stores the response before the dialog is
 * shown, and initViews later hands its task list to the adapter. initViews also reports a view
 * event tagged as having tasks and wires the confirm button, the outer root and the content area.
 * Outside taps close the dialog through the root's click listener, while the content area consumes
 * its own clicks.
 */
package cn.elnelix.speak.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatTaskBeforeBinding
import cn.elnelix.speak.model.chat.ChatTaskInfo
import cn.elnelix.speak.model.chat.ChatTaskInfoLstResp
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ChatTaskBeforeV1Dialog : SuperDialog<DgChatTaskBeforeBinding>() {

    override fun getGravity(): Int = Gravity.CENTER
    override fun getCancelOutside(): Boolean = true
    override fun getDimAmount(): Float = 0.8f

    /**
     * Set only by create; when it is null, the list is shown empty.
     */
    private var taskResp : ChatTaskInfoLstResp? = null
    private val mAdapter by lazy { TempTaskInfoAdapter() }

    companion object{

        fun create(fm: FragmentManager,chatTaskResp: ChatTaskInfoLstResp):ChatTaskBeforeV1Dialog{
            val dialog = ChatTaskBeforeV1Dialog()
            dialog.fm = fm
            dialog.taskResp = chatTaskResp
            return dialog
        }

    }

    private class TempTaskInfoAdapter :
        BaseQuickAdapter<ChatTaskInfo, QuickViewHolder>() {

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatTaskInfo?) {
            // A null row binds nothing.
            item?:return
            holder.setText(R.id.item_dct_before_title_tv, item.name)
            holder.setText(R.id.item_dct_before_progress_tv, item.progressText())
            // Shows rewardTime divided by 60 next to the minute unit label, so 600 shows as 10.
            holder.setText(R.id.item_dct_before_reward_tv, "${item.rewardTime / 60}")
            holder.setText(R.id.item_dct_before_unit_tv, "分钟")

            // Runs on every bind, so a row that is scrolled away and back reports the reward
            // display again.
            TDHelper.setRewardEvent("任务奖励", "对话任务弹窗", "展示奖励",item.name ,item.rewardTime)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dg_chat_task_before, parent)
        }
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun genPageName(): String {
        return "对话任务弹窗"
    }

    override fun initViews() {

        mBinding.dgCtbRv.adapter = mAdapter
        ClickUtils.applySingleDebouncing(mBinding.dgCtbBtnOk){
            closeSelf()
        }
        startLoadData()

        statInfo.addProp("option","有任务")
        ChatStatEventInfo.statUiView(statInfo)

        //点击外部区域关闭对话框
        mBinding.layoutRoot.setOnClickListener { closeSelf() }
        //拦截对话框内容区域的点击事件（防止事件穿透到root布局）
        mBinding.layoutContent.setOnClickListener { }

    }

    override fun inflateViewBinding(): DgChatTaskBeforeBinding {
        return cn.elnelix.speak.databinding.DgChatTaskBeforeBinding.inflate(layoutInflater)
    }

    private fun startLoadData(){
        // A missing response or missing list falls back to an empty list, so the adapter always
        // receives a non-null list.
        val taskInfoLst = taskResp?.taskInfoLst?: arrayListOf()
        mAdapter.submitList(taskInfoLst)
    }
}
