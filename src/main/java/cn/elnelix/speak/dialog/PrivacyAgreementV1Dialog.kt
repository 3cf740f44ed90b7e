/*
 * Shows a privacy consent dialog that stays centered and cannot be cancelled, and whose message
 * embeds two tappable titles, each opening WebViewActivity on a URL from AppConstants. The dialog
 * does not act on its three buttons itself. Agree, refuse and browse-only are passed on as OK,
 * CANCEL and ONLY_SCAN, together with mCallbackResult, to the listener inherited from SuperDialog,
 * so the caller decides what each choice does.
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
import cn.elnelix.speak.databinding.DialogByPrivacyV1Binding

import com.blankj.utilcode.util.SpanUtils

/**
 * 隐私协议同意弹窗
 */
class PrivacyAgreementV1Dialog : SuperDialog<DialogByPrivacyV1Binding>(), View.OnClickListener {
    companion object {
        /**
         * Stores the FragmentManager in fm and sets isCancelable to false, so back-press does not
         * dismiss the dialog. The cancelOutside override below also blocks taps outside it.
         */
        fun create(fm: FragmentManager): PrivacyAgreementV1Dialog {
            val dialog = PrivacyAgreementV1Dialog()
            dialog.fm = fm
            dialog.isCancelable = false
            return dialog
        }
    }

    override fun initViews() {
        mBinding.dialogPubBtnAgreeTv.setOnClickListener(this)
        mBinding.dialogPubBtnRefuseTv.setOnClickListener(this)
        mBinding.dialogPubBtnOnlyScanTv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // When no listener has been set, taps on all three buttons are ignored here.
        mDialogStateChangeListener?.also {
            if (v == mBinding.dialogPubBtnAgreeTv) {
                it.onBtnClick(ButtonType.OK, mCallbackResult)
            } else if (v == mBinding.dialogPubBtnRefuseTv) {
                it.onBtnClick(ButtonType.CANCEL, mCallbackResult)
            } else if (v == mBinding.dialogPubBtnOnlyScanTv) {
                it.onBtnClick(ButtonType.ONLY_SCAN, mCallbackResult)
            }
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDimAmount(): Float = 0.8f

    override fun getCancelOutside(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both link handlers need the activity as a Context to build their intents. If the
        // fragment is already detached, the message keeps the text from the layout.
        val act = activity ?: return
        // Each setClickSpan applies to the piece appended just before it, so only the two
        // bracketed titles become links. The plain sentence after them does not. create() writes
        // the assembled text into the TextView.
        SpanUtils.with(mBinding.dialogPubMsgTv)
                .append("您需要同意").append("《用户协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(WebViewActivity.createIntent(act, AppConstants.URL_POLICY(), "《用户协议》"))
                    }

                    // Overriding updateDrawState replaces the default link look with a fixed color
                    // and no underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#7F80FF")
                        ds.isUnderlineText = false
                    }
                }).append("和").append("《隐私政策》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(WebViewActivity.createIntent(act, AppConstants.URL_PRIVACY(), "《隐私政策》"))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = Color.parseColor("#7F80FF")
                        ds.isUnderlineText = false
                    }
                }).append("才能使用软件的全部功能。若您点击【不同意仅浏览】，可以进入浏览模式。" +
                        "浏览模式下您只能使用部分浏览功能，无法使用注册/登录、语音聊天等功能。 " +
                        "为了保证软件和服务的安全运行，我们会基于最小必要原则收集您的网络类型以及无线网络状态信息，" +
                        "用以帮助您正常访问及浏览，并保证这些信息不会用于识别您的身份。")
                .create()
    }

    override fun inflateViewBinding(): DialogByPrivacyV1Binding =
            DialogByPrivacyV1Binding.inflate(layoutInflater)

}
