/*
 * Shows a centered two-button choice that back-press and outside taps cannot dismiss, so the user
 * must pick a button. The message and both labels come from the DisplayParams given to create and
 * are applied in initViews. The OK button reports BTN_TOP and the cancel button reports
 * BTN_BOTTOM, each with mCallbackResult, to the listener inherited from SuperDialog.
 */
package cn.elnelix.speak.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.FragmentManager

import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DialogPubBySwitchBinding
import cn.elnelix.speak.fg.DisplayParams

/**
 * 公用的对话框
 */
class PubSwitchDialog : SuperDialog<DialogPubBySwitchBinding>(), View.OnClickListener {
    companion object {
        fun create(fm: FragmentManager, displayParam: DisplayParams): PubSwitchDialog {
            val dialog = PubSwitchDialog()
            dialog.fm = fm
            dialog.mDisplayParam = displayParam
            dialog.isCancelable = false
            return dialog
        }
    }

    /**
     * Only create sets this field. When it is null, initViews leaves every label at its layout
     * default.
     */
    private var mDisplayParam: DisplayParams? = null

    override fun initViews() {
        mBinding.dialogPubBtnOkTv.setOnClickListener(this)
        mBinding.dialogPubBtnCancelTv.setOnClickListener(this)
        mDisplayParam?.also {
            mBinding.dialogPubMsgTv.text = it.contentText
            mBinding.dialogPubBtnOkTv.text = it.btnOkText
            mBinding.dialogPubBtnCancelTv.text = it.btnCancelText
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getCancelOutside(): Boolean = false

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Clicks are ignored once the fragment has no activity.
        activity ?: return
        mDialogStateChangeListener?.also {
            if (v == mBinding.dialogPubBtnOkTv) {
                it.onBtnClick(ButtonType.BTN_TOP, mCallbackResult)
            } else if (v == mBinding.dialogPubBtnCancelTv) {
                it.onBtnClick(ButtonType.BTN_BOTTOM, mCallbackResult)
            }
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun inflateViewBinding(): DialogPubBySwitchBinding =
            DialogPubBySwitchBinding.inflate(layoutInflater)

}
