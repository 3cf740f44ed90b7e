/*
 * When the message report dialog appears, records use of the selected feature as a chat task:
 * grammar, pronunciation or polishing.
 */
package cn.elnelix.speak.widget

import cn.elnelix.speak.core.OnDialogStateChangeListener
import cn.elnelix.speak.model.chat.ChatTaskType

/**
 * chatView.showDialogByMsgReport()
 */
class MsgReportDialogListener(private val selTitle: String, private val view: ChatView) : OnDialogStateChangeListener {
    override fun onDisplayed() {
        // selTitle must match one of these exact titles. Any other title adds no task, and each
        // match maps to its own task type and label.
        if (selTitle == "语法")
            view.checkAddChatTaskByType1to6(ChatTaskType.T4_USED_YU_FA, "语法检查")
        if (selTitle == "发音")
            view.checkAddChatTaskByType1to6(ChatTaskType.T5_USED_FA_YIN, "发音评测")
        if (selTitle == "润色")
            view.checkAddChatTaskByType1to6(ChatTaskType.T6_USED_RUN_SE, "润色建议")
    }
}
