/*
 * Shows a centered dialog for the no-task case: initViews reports a view event tagged as having no
 * task, and the debounced confirm button closes the dialog. It holds no data, so create only
 * attaches the FragmentManager.
 */
package cn.elnelix.speak.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatTaskBeforeV2Binding
import cn.elnelix.speak.stat.ChatStatEventInfo
import com.blankj.utilcode.util.ClickUtils

class ChatTaskBeforeV2Dialog : SuperDialog<DgChatTaskBeforeV2Binding>() {

    override fun getGravity() = Gravity.CENTER
    override fun getCancelOutside(): Boolean = false

    companion object{

        fun create(fm: FragmentManager):ChatTaskBeforeV2Dialog{
            val dialog = ChatTaskBeforeV2Dialog()
            dialog.fm = fm
            return dialog
        }

    }

    override fun genPageName(): String {
        return "对话任务弹窗"
    }

    override fun initViews() {

        // Debounced so that a double tap doesn't call closeSelf twice in quick succession.
        ClickUtils.applySingleDebouncing(mBinding.dgCtbBtnOk){
            closeSelf()
        }

        statInfo.addProp("option","无任务")
        ChatStatEventInfo.statUiView(statInfo)
    }

    override fun inflateViewBinding(): DgChatTaskBeforeV2Binding {
        return cn.elnelix.speak.databinding.DgChatTaskBeforeV2Binding.inflate(layoutInflater)
    }
}
