/*
 * Wraps a plain Dialog that shows a centered animated loading image and cannot be dismissed by
 * back press or an outside touch. Callers open and close it through startSmallProgressDialog and
 * stopSmallProgressDialog, which only forward to show and dismiss.
 */
package cn.elnelix.speak.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.v1.image.ImageLoader

class CustomProgressDialog(activity: Activity) :
    Dialog(activity, R.style.CustomProgressDialog) {
    var activity: Activity = activity

    /**
     * lazy loads the animation on first access, which happens in onCreate when the interpolator is
     * set.
     */
    private val operatingAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this.activity, R.anim.progress_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.item_progress)
        window?.attributes?.gravity = Gravity.CENTER
        val view = findViewById<ImageView>(R.id.item_footer_img)
        ImageLoader.with(AppConstants.context)
            .load(R.drawable.loading_webp)
            .into(view)
        operatingAnim.interpolator = LinearInterpolator()
        // With both flags off, the dialog stays up until code calls stopSmallProgressDialog or
        // dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * 显示dialog
     */
    fun startSmallProgressDialog() {
        show()
    }

    /**
     * 隐藏dialog
     */
    fun stopSmallProgressDialog() {
        dismiss()
    }

}
