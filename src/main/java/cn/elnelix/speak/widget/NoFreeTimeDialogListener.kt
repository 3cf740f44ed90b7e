/*
 * Handles the no-free-time dialog. On OK it finishes the activity, and when fromType is 2 it first
 * opens the chat end page with the current task response.
 */
package cn.elnelix.speak.widget

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import cn.elnelix.speak.activity.ChatEndActivity
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.OnDialogStateChangeListener

/**
 * chatView.showDialogNoFreeTime()
 */
class NoFreeTimeDialogListener(private val fromType: Int, private val view: ChatView,
                               private val act: FragmentActivity) : OnDialogStateChangeListener {
    override fun onBtnClick(btnType: ButtonType, result: Bundle) {
        // Any other button does nothing, so the activity stays open.
        if (btnType == ButtonType.OK) {
            if (fromType == 2) {
                //跳转到对话结束页
                view.chatTaskResp?.let {
                    act.startActivity(ChatEndActivity.createIntent(act, it))
                }
            }
            act.finish()
        }
    }
}
