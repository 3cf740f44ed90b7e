/*
 * Centered notice with a single button that reports ButtonType.OK with mCallbackResult to the
 * listener and then closes. Touching outside does not dismiss it.
 */
package cn.elnelix.speak.dialog

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatPageNoTimeBinding
import cn.elnelix.speak.stat.ChatStatEventInfo
import com.blankj.utilcode.util.ClickUtils

class ChatPageNoTimeDialog : SuperDialog<DgChatPageNoTimeBinding>() {
    companion object {
        fun create(fm: FragmentManager) = ChatPageNoTimeDialog().also {
            it.fm = fm
            // isCancelable is false, so the back key cannot dismiss it either, and the OK button
            // is the only way out.
            it.isCancelable = false
        }
    }

    override fun genPageName() = "对话时长不够弹窗"

    override fun initViews() {
        ClickUtils.applySingleDebouncing(mBinding.dgCptBtnTv) {
            // Unlike the exit dialog, this one notifies the listener before closing itself.
            mDialogStateChangeListener?.apply {
                onBtnClick(ButtonType.OK, mCallbackResult)
            }
            closeSelf()
        }

        ChatStatEventInfo.statUiView(statInfo)
    }

    override fun inflateViewBinding() = DgChatPageNoTimeBinding.inflate(layoutInflater)

    override fun getCancelOutside() = false

    override fun getGravity() = Gravity.CENTER
}
