/*
 * Base DialogFragment that shows a ViewBinding-backed dialog and sets up its window in two steps.
 * onCreateView requests no title, dims behind and colours the navigation bar. onStart then applies
 * the size, gravity, dim and optional fullscreen taken from overridable getters. While the view
 * exists, the dialog is registered with EventBus and flagged as shown in WorkManager, and the
 * listener gets onDisplayed and onDismissed. Dismissals from closeSelf run only when the fragment
 * is resumed and not state-saved; otherwise they wait in a queue for the next onResume. Showing
 * commits with state loss allowed.
 */
package cn.elnelix.speak.core

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import cn.elnelix.speak.R
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.stat.StatInfo
import cn.elnelix.speak.task.WorkManager
import cn.elnelix.speak.v1.compat.CutoutModeHelper
import cn.elnelix.speak.v1.compat.ThemedDialog
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.EventHandListener
import cn.nb.base.bus.EventLocation
import cn.nb.base.bus.LogUtil
import cn.nb.base.core.BaseDialog
import com.blankj.utilcode.util.BarUtils
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

abstract class SuperDialog<VB: ViewBinding>: BaseDialog(),
    EventHandListener, KtHttpRequest {

    protected var fm: FragmentManager? = null

    /**
     * Built on first access, normally from onCreateView, so inflateViewBinding runs once and later
     * calls return the same root.
     */
    val mBinding: VB by lazy {
        inflateViewBinding()
    }
    /**
     * Fixed at first use, so it keeps the landscape or portrait label from that moment even after
     * a rotation.
     */
    val mOriTipsText: String by lazy {
        if (isLandscape()) {
            "横屏"
        } else {
            "竖屏"
        }
    }


    /**
     * Runs on every start, after the dialog window exists, so subclass getters are re-applied each
     * time the dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()
        setAttributes()
    }

    protected open fun setAttributes() {
        dialog?.window?.let { wd ->
            val lp = wd.attributes
            lp.dimAmount = getDimAmount()
            lp.width = getWidth()
            // The visible display frame of the host activity's decor view leaves out the areas
            // covered by system bars. With no activity, the empty Rect gives a height of 0.
            lp.height = if (useDialogHeight()) {
                getContentRect(activity)
            } else {
                getHeight()
            }
            if (needFullScreen()) {
                // The cutout mode and no-limits flag are set only on API 28 and above. The system
                // UI flags below are applied on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CutoutModeHelper.setCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                    wd.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                }
                wd.decorView.systemUiVisibility = (
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_IMMERSIVE
                        )
            }
            lp.gravity = getGravity()
            // Called last, so a subclass can override any value set above before the attributes
            // are written back.
            changeAttr(lp)
            wd.attributes = lp
        }
    }


    /**
     * The bar background must be drawn by the window for navigationBarColor to apply. The default
     * parameters give white with light-mode icons.
     */
    private fun autoSetNavBarBgColor(wd: Window) {
        wd.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val np = getNavBarDisplayParam()
        wd.navigationBarColor = np.bgColor
        BarUtils.setNavBarLightMode(wd, np.isNightMode)
    }

    /**
     * 创建用于统计的  pageName
     */
    open fun genPageName(): String {
        return this::class.java.simpleName
    }

    /**
     * Reuses pageName and fromPage from the lazy view statInfo, so click and view stats report the
     * same page pair.
     */
    fun createStatInfoByClick(
        elementName: String,
        ext: Map<String, Any>? = null
    ): StatInfo {
        return StatInfo.createClickInstance(
            statInfo.pageName,
            statInfo.fromPage,
            elementName,
            ext
        )
    }

    private fun createStatInfoByView(): StatInfo {
        return StatInfo.createViewInstance(genPageName(), genFromPage())
    }

    val statInfo: StatInfo by lazy {
        createStatInfoByView()
    }

    private fun genFromPage(): String {
        // Only a SuperActivityByBase host supplies a name; any other host, or a detached fragment,
        // gives "unknown".
        return (activity as? SuperActivityByBase<*, *>)?.genPageName() ?: "unknown"
    }

    val DUR_TIME = 500L


    protected open fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    protected open fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }


    protected open fun getDimAmount(): Float {
        return 0.8f
    }

    protected open fun getCancelOutside(): Boolean {
        return true
    }

    protected open fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    protected open fun useDialogHeight(): Boolean {
        return false
    }

    protected open fun needFullScreen(): Boolean {
        return false
    }

    protected open fun changeAttr(params: WindowManager.LayoutParams) {}

    /**
     * Undoes onViewCreated in reverse, then hands mCallbackResult to the listener so callers can
     * read what the dialog produced.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.get().unRegister(this)
        launchCancel()
        mDialogStateChangeListener?.onDismissed(mCallbackResult)
        WorkManager.get().setDialogShow(false, TAG)
    }

    override fun executeEvent(evt: BaseEvent) {}

    fun getLocation(): EventLocation {
        return EventLocation.createByObject(this)
    }

    /**
     * Holds the dialog weakly so a queued dismissal does not keep a destroyed fragment alive. If
     * the dialog has been collected, run does nothing.
     */
    class WorkByDismiss(val wr: WeakReference<DialogFragment>): Runnable {
        override fun run() {
            wr.get()?.dismiss()
        }
    }

    fun closeSelf() {
        // Dismisses at once when resumed. After onSaveInstanceState, or before the first onResume,
        // it queues the dismissal instead.
        startCheckWork(WorkByDismiss(WeakReference(this)))
    }

    protected open fun getNavBarDisplayParam(): NavBarDisplayParam {
        return NavBarDisplayParam(Color.WHITE, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mShowPending = false
        // setStyle must run before the dialog is created, so it is called here. The resulting
        // theme is passed to ThemedDialog in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyle())
    }

    @StyleRes
    protected open fun getStyle(): Int {
        return R.style.dg_parent_by_bottom_to_top
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ThemedDialog(requireContext(), theme)
    }

    protected abstract fun inflateViewBinding(): VB

    /**
     * Filled by subclasses and delivered through onDismissed when the view is destroyed.
     */
    val mCallbackResult = Bundle()

    protected open fun getFragmentTag(): String {
        return TAG
    }

    /**
     * Final so the window setup always happens. requestFeature has to come before the dialog's
     * content is set.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.let { dg ->
            dg.window?.let { wd ->
                wd.requestFeature(Window.FEATURE_NO_TITLE)
                wd.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                autoSetNavBarBgColor(wd)
            }
            dg.setCanceledOnTouchOutside(getCancelOutside())
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here pairs with the unRegister and setDialogShow(false) in onDestroyView.
        // onDisplayed fires only after initViews.
        WorkManager.get().setDialogShow(true, TAG)
        EventBus.get().register(this)
        initViews()
        mDialogStateChangeListener?.onDisplayed()
    }

    private fun getContentRect(activity: Activity?): Int {
        val r = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        return r.height()
    }

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        val pkgName = intent.component?.packageName?: ""
        // Only intents that target this app's own package carry the page name, so the opened page
        // can record where it came from.
        if (pkgName == AppConstants.pkgName) {
            intent.putExtra("_key_from_page_", genPageName())
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    protected abstract fun initViews()

    /**
     * True from onResume until onSaveInstanceState. It starts false, so work requested before the
     * first resume is queued.
     */
    private val mIsSaved = AtomicBoolean(false)

    private var mShowPending = false

    override fun show(manager: FragmentManager, tag: String?) {

        // Adding an already-added fragment again would fail, so a repeat call is ignored.
        if (isAdded || mShowPending) {
            return
        }
        mShowPending = true
        try {
            // Sets the same flags DialogFragment.show sets, then commits allowing state loss, so
            // showing after state is saved does not throw. If reflection fails, the normal show is
            // used.
            var dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
            var shownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownField.isAccessible = true
            shownField.set(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            super.show(manager, tag)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also removes the fragment with dismissAllowingStateLoss, which tolerates state that has
        // already been saved.
        dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        mIsSaved.set(true)
        LogUtil.i(TAG, "onResume(),mIsSaved=$mIsSaved")
        // Runs at most one queued work per resume. For example, two closeSelf calls while stopped
        // leave the second queued until the following resume.
        mWorkQueue.poll()?.run()
    }

    private val mWorkQueue: LinkedBlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>()

    private fun startCheckWork(work: Runnable) {
        LogUtil.i(TAG, "startCheckWork(),mIsSaved=$mIsSaved")
        if (mIsSaved.get()) {
            work.run()
        } else {
            mWorkQueue.offer(work)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.i(TAG, "onSaveInstanceState()")
        mIsSaved.set(false)
    }

    /**
     * Set before showing; it is notified from onViewCreated and onDestroyView.
     */
    var mDialogStateChangeListener: OnDialogStateChangeListener? = null

    fun startShow(fragmentManager: FragmentManager? = fm) {
        // Without a manager, either passed in or in fm, nothing is shown. The tag comes from
        // getFragmentTag.
        if (fragmentManager == null) {
            return
        }
        show(fragmentManager, getFragmentTag())
    }
}
