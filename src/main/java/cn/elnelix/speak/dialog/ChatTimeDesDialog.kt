/*
 * Shows a top-anchored dialog that explains chat time, with the remaining time and the storage cap
 * filled in by showWithAnim. onCreate inflates the layout and sizes the window through margins
 * given as fractions of the screen. showWithAnim must show the dialog before it writes any text,
 * because the binding only exists once onCreate has run.
 */
package cn.elnelix.speak.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import cn.elnelix.speak.R
import cn.elnelix.speak.databinding.DialogChatTimeDesLayoutBinding
import cn.elnelix.speak.kt.getDp
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils

class ChatTimeDesDialog(var context: Activity) : Dialog(context, R.style.CustomDialog) {

    private var dataBinding: DialogChatTimeDesLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_chat_time_des_layout,
            null,
            false
        )
        dataBinding?.root?.let { setContentView(it) }

        window?.apply {
            setGravity(Gravity.TOP)
            // Window margins are fractions of the screen, so the pixel gap is divided by the
            // screen height: if 60f.getDp() is 180, the status bar is 72 and the screen is 2400,
            // the result is (180 − 72) / 2 / 2400 = 0.0225.
            val verticalMargin = ((60f.getDp() - BarUtils.getStatusBarHeight()) / 2) / ScreenUtils.getScreenHeight() * 1.0f
            // Likewise a fraction of the screen width, so that 18f.getDp() pixels are kept free at
            // the sides while the width stays MATCH_PARENT.
            val horizontalMargin = 18f.getDp() / ScreenUtils.getScreenWidth()
            attributes.verticalMargin = verticalMargin
            attributes.horizontalMargin = horizontalMargin
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            setWindowAnimations(R.style.dialog_scale_anim)
        }
        dataBinding?.ivClose?.setOnClickListener { dismiss() }

    }

    @SuppressLint("SetTextI18n")
    fun showWithAnim(time: String, maxTime:Int) {
        // Called first because the first show runs onCreate, which creates dataBinding; before
        // that, the text updates below would do nothing.
        super.show()
        dataBinding?.tvMaxTime?.text = "对话时长是指和AI朋友对话聊天的时间存储上限为${maxTime}分钟"
        dataBinding?.txtLeaveTime?.text = time
        val animation = AnimationUtils.loadAnimation(context, R.anim.dialog_scale_in)
        // This view-level scale-in runs on top of the window animation set in onCreate.
        dataBinding?.linearAnim?.startAnimation(animation)
    }
}
