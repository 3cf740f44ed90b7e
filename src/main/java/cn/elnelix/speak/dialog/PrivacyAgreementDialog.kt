/*
 * Shows a centered consent dialog that cannot be cancelled by back press or an outside touch. Its
 * message carries two tinted, non-underlined links, each opening WebViewActivity with the
 * user-agreement or privacy URL. The Agree and Refuse buttons report OK or CANCEL through
 * mDialogStateChangeListener with mCallbackResult. What happens after either choice is left
 * entirely to that listener.
 */
package cn.elnelix.speak.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.activity.WebViewActivity
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DialogByPrivacyBinding
import com.blankj.utilcode.util.SpanUtils

/**
 * description: 隐私政策
 */

class PrivacyAgreementDialog : SuperDialog<DialogByPrivacyBinding>(), View.OnClickListener {

    override fun initViews() {
        mBinding.dialogPubBtnAgreeTv.setOnClickListener(this)
        mBinding.dialogPubBtnRefuseTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or a missing listener makes the click do nothing at all.
        v ?: return
        val listener = mDialogStateChangeListener ?: return
        // Matches by view identity against the two bound buttons; any other clicked view is
        // ignored.
        if (v == mBinding.dialogPubBtnAgreeTv) {
            listener.onBtnClick(ButtonType.OK, mCallbackResult)
        } else if (v == mBinding.dialogPubBtnRefuseTv) {
            listener.onBtnClick(ButtonType.CANCEL, mCallbackResult)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the fragment is not attached to an activity, the message is never built and keeps its
        // layout text. Otherwise act is captured for the link clicks that fire later.
        val act = activity ?: return
        //协议链接染色且不加下划线
        SpanUtils.with(mBinding.dialogPubMsgTv)
            .append("感谢您选择 Speak Well！\n我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，我们将依据Speak Well的")
            .append("《用户协议》")
            .setClickSpan(object : ClickableSpan() {
                // Overriding the draw state sets the link color and drops the underline a
                // ClickableSpan would otherwise draw.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#7F80FF")
                    ds.isUnderlineText = false
                }

                // Opens the web page with the agreement URL and title; the dialog stays open
                // underneath.
                override fun onClick(widget: View) {
                    startActivity(
                        WebViewActivity.createIntent(
                            act,
                            AppConstants.URL_POLICY(),
                            "《用户协议》"
                        )
                    )
                }

            })
            .append("和").append("《隐私政策》").setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#7F80FF")
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    startActivity(
                        WebViewActivity.createIntent(
                            act,
                            AppConstants.URL_PRIVACY(),
                            "《隐私政策》"
                        )
                    )
                }

            }).append("来帮助您了解我们如何收集、使用、储存个人信息的情况，以及您享有的相关权利。\n请您务必审慎阅读、充分理解以上协议各条款，如您理解并同意，请点击【同意】开始接受我们的服务。")
            .create()

    }

    override fun inflateViewBinding(): DialogByPrivacyBinding {
        return DialogByPrivacyBinding.inflate(layoutInflater)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getCancelOutside(): Boolean {
        return false
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    companion object {
        fun create(
            fm: FragmentManager,
        ): PrivacyAgreementDialog {
            val dialog = PrivacyAgreementDialog()
            dialog.fm = fm
            // Combined with getCancelOutside returning false, the user can leave only through
            // Agree or Refuse.
            dialog.setCancelable(false)
            return dialog
        }
    }

}
