/*
 * Puts an explanatory popup over the activity while XXPermissions asks the user for permissions.
 * launchPermissionRequest sets a request flag, starts PermissionFragment with this interceptor,
 * and posts a task on the main thread. After 300 ms that task shows a popup with the constructor's
 * title and content, but only if the request is still running and the activity is alive.
 * finishPermissionRequest clears the flag and dismisses the popup, while grant and denial results
 * pass straight to the callback. One popup is built per instance and reused, and it dims the given
 * window until it is dismissed.
 */
package cn.elnelix.speak.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import cn.elnelix.speak.R
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionFragment
import com.hjq.permissions.XXPermissions
import java.util.ArrayList

class PermissionInterceptor(private val window: Window, var title:String, var content:String) : IPermissionInterceptor {

    companion object {
        /**
         * Bound to the main looper and shared by every instance, so the delayed popup task always
         * runs on the UI thread.
         */
        val HANDLER = Handler(Looper.getMainLooper())
    }


    /**
     * True from launch until finish, and read by the delayed task so a request that ends within
     * 300 ms never shows the popup.
     */
    private var mRequestFlag = false
    private var mPermissionPopup: PopupWindow? = null

    private fun dismissPopupWindow() {
        // Returns early both when no popup was ever built and when it is already hidden.
        if ((mPermissionPopup ?: return).isShowing.not()) {
           return
        }
        mPermissionPopup?.dismiss()
    }

    private fun showPopupWindow(
        activity: Activity,
        decorView: ViewGroup,
        title: String,
        message: String
    ) {
        // Built lazily on first show, and later shows only refresh the two texts. Inflating
        // against decorView with attach set to false lets the root's layout params resolve without
        // adding it to the hierarchy.
        if (mPermissionPopup == null) {
            val root = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_permission_layout, decorView, false)
            mPermissionPopup = PopupWindow(activity).apply {
                contentView = root
            }
            mPermissionPopup?.width = WindowManager.LayoutParams.MATCH_PARENT
            mPermissionPopup?.height = WindowManager.LayoutParams.WRAP_CONTENT
            mPermissionPopup?.animationStyle = android.R.style.Animation_Dialog
            mPermissionPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mPermissionPopup?.isTouchable = true
            // Touches outside the popup dismiss it, which also runs the dismiss listener that
            // restores the window.
            mPermissionPopup?.isOutsideTouchable = true
        }
        val tvMessage =
            mPermissionPopup?.contentView?.findViewById<TextView>(R.id.choose_center_content)
        tvMessage?.text = message

        val tvTitle =
            mPermissionPopup?.contentView?.findViewById<TextView>(R.id.choose_center_title)
        tvTitle?.text = title

        mPermissionPopup?.showAtLocation(
            decorView,
            Gravity.TOP,
            0,
            0
        )
        // The listener below captures this same attributes object, so dismissal rewrites the
        // values changed here.
        val params = window.attributes
        val oldDimAmount = params.dimAmount
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        params.dimAmount = 0.7f
        params.alpha = 0.7f
        window.attributes = params

        // Replaced on every show, and it restores dimAmount, puts alpha back to 1.0 and clears the
        // dim flag whenever the popup closes, including by an outside touch.
        mPermissionPopup?.setOnDismissListener {
            params.dimAmount = oldDimAmount
            params.alpha = 1.0f
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun deniedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Only forwards the result, and the popup stays until finishPermissionRequest runs.
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain)
        }
    }

    override fun finishPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        skipRequest: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Clearing the flag before dismissing keeps a still-pending delayed task from opening the
        // popup afterwards.
        mRequestFlag = false
        dismissPopupWindow()
    }

    override fun grantedPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: List<String>,
        allGranted: Boolean,
        callback: OnPermissionCallback?
    ) {
        if (callback == null) {
            return
        }
        callback.onGranted(grantedPermissions, allGranted)
    }

    override fun launchPermissionRequest(
        activity: Activity,
        allPermissions: List<String>,
        callback: OnPermissionCallback?
    ) {
        mRequestFlag = true
        val decorView = activity.window.decorView as ViewGroup
        val hasInPermission = allPermissions.any {
            if(XXPermissions.isSpecial(it) && XXPermissions.isGranted(activity,it).not()){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || TextUtils.equals(Permission.MANAGE_EXTERNAL_STORAGE,it).not()){
                    return@any true
                }
            }
            return@any false
        }
        // Passing this interceptor lets the library call back into the grant, denial and finish
        // methods above.
        PermissionFragment.launch(
            activity,
            ArrayList(allPermissions),
            this,
            callback
        )

        // If a request finishes 100 ms after launch, the flag is already false here and nothing
        // shows. A request that lasts longer than 300 ms gets the popup.
        HANDLER.postDelayed({
            if (mRequestFlag.not()) {
                return@postDelayed
            }
            if (activity.isFinishing || activity.isDestroyed) {
                return@postDelayed
            }
            //弹弹窗
            showPopupWindow(activity, decorView, title,content)
        }, 300)

    }
}
