/*
 * Shows a centered notice with a single button. Its message and button label come from the
 * DisplayParams given to create and are applied in initViews. If the params are null, the layout's
 * own texts remain. Tapping the button reports OK, with mCallbackResult, to the listener inherited
 * from SuperDialog.
 */
package cn.elnelix.speak.dialog

import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DialogPubByConfirmBinding
import cn.elnelix.speak.fg.DisplayParams

/**
 * 公用的对话框
 */
class PubConfirmDialog : SuperDialog<DialogPubByConfirmBinding>(),
        View.OnClickListener {
    companion object {
        fun create(fm: FragmentManager, displayParam: DisplayParams): PubConfirmDialog {
            val dialog = PubConfirmDialog()
            dialog.fm = fm
            dialog.mDisplayParam = displayParam
            return dialog
        }
    }

    private var mDisplayParam: DisplayParams? = null

    override fun initViews() {
        mBinding.dialogPubBtnOkTv.setOnClickListener(this)
        mDisplayParam?.also {
            mBinding.dialogPubMsgTv.text = it.contentText
            mBinding.dialogPubBtnOkTv.text = it.btnOkText
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Taps that arrive after the fragment has lost its activity are dropped before they reach
        // the listener.
        activity ?: return
        mDialogStateChangeListener?.also {
            if (v == mBinding.dialogPubBtnOkTv) {
                it.onBtnClick(ButtonType.OK, mCallbackResult)
            }
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun inflateViewBinding(): DialogPubByConfirmBinding =
            DialogPubByConfirmBinding.inflate(layoutInflater)

}
