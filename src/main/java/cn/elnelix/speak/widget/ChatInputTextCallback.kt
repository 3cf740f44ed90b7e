/*
 * Callbacks for the text input: send with the edit field, prepare and cancel.
 */
package cn.elnelix.speak.widget

import android.widget.EditText

interface ChatInputTextCallback {
    fun handOnTextSend(vv: EditText)
    fun handOnTextPrepare()
    fun handOnTextCancel()
}
