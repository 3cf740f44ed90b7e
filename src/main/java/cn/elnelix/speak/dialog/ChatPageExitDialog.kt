/*
 * Centered confirmation dialog with two buttons. Each button closes the dialog, reports its own
 * ButtonType together with mCallbackResult to the state-change listener if one is set, and then
 * records a click statistic under its own label.
 */
package cn.elnelix.speak.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatPageExitBinding
import cn.elnelix.speak.stat.ChatStatEventInfo
import com.blankj.utilcode.util.ClickUtils

class ChatPageExitDialog : SuperDialog<DgChatPageExitBinding>() {
    companion object {
        fun create(fm: FragmentManager) = ChatPageExitDialog().also { it.fm = fm }
    }

    override fun genPageName() = "对话结束弹窗"

    override fun initViews() {
        ClickUtils.applySingleDebouncing(mBinding.dgCptBtn1Tv) {
            // The dialog is closed before the listener runs, so the listener's work is not done
            // while this dialog is still showing.
            closeSelf()
            mDialogStateChangeListener?.apply {
                onBtnClick(ButtonType.BTN_1, mCallbackResult)
            }
            ChatStatEventInfo.statUiClick(createStatInfoByClick("继续对话"))
        }
        ClickUtils.applySingleDebouncing(mBinding.dgCptBtn2Tv) {
            closeSelf()
            mDialogStateChangeListener?.apply {
                onBtnClick(ButtonType.BTN_2, mCallbackResult)
            }
            ChatStatEventInfo.statUiClick(createStatInfoByClick("退出对话"))
        }
        ChatStatEventInfo.statUiView(statInfo)
    }

    override fun inflateViewBinding() = DgChatPageExitBinding.inflate(layoutInflater)

    /**
     * Touching outside does not dismiss it, so the dialog ends only through one of the two
     * buttons.
     */
    override fun getCancelOutside() = false

    override fun getGravity() = Gravity.CENTER

}
