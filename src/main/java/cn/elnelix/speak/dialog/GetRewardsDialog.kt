/*
 * Shows a centered reward dialog with two layouts chosen by type. Type 1 shows the icon, the
 * title, talkTime in whole minutes and a claim button, and any other value shows the over title
 * and description with an acknowledge button. create stores type and talkTime before the view
 * exists. initViews then starts the fireworks image, applies the layout, tags and sends a view
 * stat, and wires a debounced button that returns type to the listener as an OK click.
 */
package cn.elnelix.speak.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DialogGetRewardBinding
import cn.elnelix.speak.model.pub.WebpDrawableLoadListener
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.v1.image.ImageLoader
import com.blankj.utilcode.util.ClickUtils

/**
 * description: 获得奖励
 */
class GetRewardsDialog : SuperDialog<DialogGetRewardBinding>(), View.OnClickListener {

    private var talkTime: Int = 0
    private var type: Int = 0 //1:有奖励   其他：无奖励

    /**
     * Reads mBinding, so it can only run once the binding is inflated. It also stores type, which
     * the button handler later puts into the result.
     */
    fun changeView(type: Int) {
        this.type = type
        if (type == 1) {
            mBinding.ivIcon.visibility = View.VISIBLE
            mBinding.dialogTvTitle.visibility = View.VISIBLE
            // Integer division drops the remainder: 150 becomes "2" and 59 becomes "0". The else
            // branch leaves this text untouched.
            mBinding.dialogPubMsgTv.text = "${(talkTime / 60).toString()}"
            mBinding.tvOverTitle.visibility = View.GONE
            mBinding.tvDes.visibility = View.GONE
            mBinding.dialogPubBtnAgreeTv.text = "领取奖励"
        } else {
            mBinding.ivIcon.visibility = View.GONE
            mBinding.dialogTvTitle.visibility = View.GONE
            mBinding.tvOverTitle.visibility = View.VISIBLE
            mBinding.tvDes.visibility = View.VISIBLE
            mBinding.dialogPubBtnAgreeTv.text = "我知道啦"
        }
    }

    override fun genPageName(): String {
        return "每日奖励弹窗"
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A View keeps one click listener, so the debounced handler set below replaces this one.
        mBinding.dialogPubBtnAgreeTv.setOnClickListener(this)
        ImageLoader.with(AppConstants.context)
            .load(R.drawable.fireworks_anim)
            .addListener(WebpDrawableLoadListener(2))
            .into(mBinding.imgFireworks)
        changeView(type)
        // Single debouncing ignores repeated taps in quick succession, so the callback fires once
        // per burst of taps. The handler never closes the dialog itself; the listener must act.
        ClickUtils.applySingleDebouncing(mBinding.dialogPubBtnAgreeTv) {
            mCallbackResult.putInt("type", type)
            mDialogStateChangeListener?.onBtnClick(ButtonType.OK, mCallbackResult)
        }
        // The prop is added before statUiView so the reported event carries which variant was
        // shown.
        statInfo.addProp("option", if (type == 1) "有奖励" else "无奖励")
        ChatStatEventInfo.statUiView(statInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity
    }

    override fun onClick(v: View?) {

    }

    override fun inflateViewBinding(): DialogGetRewardBinding {
        return DialogGetRewardBinding.inflate(layoutInflater)
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Together with getCancelOutside and setCancelable(false) in create, this keeps the dialog
     * open until the button listener acts.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun getCancelOutside(): Boolean {
        return false
    }

    override fun changeAttr(params: WindowManager.LayoutParams) {

    }

    companion object {
        fun create(
            fm: FragmentManager,
            type: Int,
            talkTime: Int = 0
        ): GetRewardsDialog {
            val dialog = GetRewardsDialog()
            dialog.fm = fm
            dialog.setCancelable(false)
            dialog.talkTime = talkTime
            dialog.type = type
            return dialog
        }
    }

}
