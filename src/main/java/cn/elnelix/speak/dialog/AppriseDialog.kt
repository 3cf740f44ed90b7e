/*
 * Shows a centered dialog that stays open on outside taps and cannot be cancelled, with a confirm
 * and a later button. A confirm tap reports ButtonType.OK with mCallbackResult to
 * mDialogStateChangeListener, and a later tap dismisses the dialog. create stores the
 * FragmentManager in fm and turns off cancelling.
 */
package cn.elnelix.speak.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DialogAppriseBinding
import com.blankj.utilcode.util.ClickUtils

class AppriseDialog : SuperDialog<DialogAppriseBinding>(), View.OnClickListener {

    companion object {

        fun create(fm: FragmentManager): AppriseDialog {
            val result = AppriseDialog()
            result.fm = fm
            result.isCancelable = false
            return result
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        mBinding.run {
            tvSure.setOnClickListener(this@AppriseDialog)
            // Debouncing ignores rapid repeat taps, so one burst of taps reports OK only once.
            ClickUtils.applySingleDebouncing(tvSure) {
                // Nothing is reported when no listener is set, and this handler does not dismiss
                // the dialog itself.
                mDialogStateChangeListener?.onBtnClick(ButtonType.OK, mCallbackResult)
            }
            ClickUtils.applySingleDebouncing(tvLater) {
                dismiss()
            }
        }
    }

    override fun onClick(view: View?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity
    }

    override fun inflateViewBinding(): DialogAppriseBinding {
        return DialogAppriseBinding.inflate(layoutInflater)
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDimAmount(): Float = 0.8f

    /**
     * This agrees with the flag that create sets, so the dialog stays non-cancelable either way.
     */
    override fun isCancelable(): Boolean = false

    override fun getCancelOutside(): Boolean = false

}
