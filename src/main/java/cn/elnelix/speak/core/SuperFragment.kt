/*
 * Wraps each subclass's view binding inside a shared root layout that also holds loading, empty
 * and retry overlays, and links the fragment to an event bus and coroutine request helper. Callers
 * bracket requests with startReq and stopReq, which keep a pending-request count. The first
 * startReq also starts a fixed-rate 500 ms bus event, and executeEvent reads the count on each
 * tick. The loading overlay appears only for requests still pending at a tick, and closes once the
 * count is zero and roughly one period has passed since it was shown. The bus registration lasts
 * from onViewCreated to onDestroyView.
 */
package cn.elnelix.speak.core

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import cn.elnelix.speak.R
import cn.elnelix.speak.databinding.LayoutFgRootBinding
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.stat.StatInfo
import cn.elnelix.speak.v1.image.ImageLoader
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.EventHandListener
import cn.nb.base.bus.EventLocation
import cn.nb.base.bus.LogUtil
import cn.nb.base.bus.WorkerEvent
import cn.nb.base.core.BaseFragment
import cn.nb.base.utils.MyGsonUtils
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

abstract class SuperFragment<VB : ViewBinding> :
    BaseFragment(),
    EventHandListener,
    KtHttpRequest {

    /**
     * Created once per fragment instance by the subclass's inflateViewBinding, so the same binding
     * is reused if the view is created again.
     */
    val mBinding: VB by lazy {
        inflateViewBinding()
    }

    private val mRootBinding: LayoutFgRootBinding by lazy {
        LayoutFgRootBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access from genPageName and the hosting activity's page name; later accesses
     * and createStatInfoByClick reuse these values.
     */
    val statInfo: StatInfo by lazy {
        createStatInfoByView()
    }

    private fun createStatInfoByView(): StatInfo {
        return StatInfo.createViewInstance(genPageName(), genFromPage())
    }

    private fun genFromPage(): String {
        val ac = (activity as? SuperActivityByBase<*, *>)
        // Falls back to "unknown" when the host activity is missing or is not a
        // SuperActivityByBase.
        return ac?.genPageName() ?: "unknown"
    }

    //用于计数接口请求数量的原子类
    private val apiRequestCount = AtomicInteger(0)

    //首次事件周期--延迟值
    private val firstDelayed: Long = 500

    //循环周期
    private val period: Long = 500

    //开始显示loading时间
    private var tmpLastStartShowTime: Long = 0

    /**
     * Handle for the single repeating tick; null means no timer runs, which lets startReq start a
     * new one.
     */
    private var myWorkEvent: WorkerEvent? = null

    //判断所有接口请求是否已经全部完成
    private fun isCompleteALL(): Boolean {
        return apiRequestCount.get() <= 0
    }

    protected abstract fun initViews()

    override fun onDestroy() {
        if (logEnable()) {
            LogUtil.i(TAG, "onDestroy()")
        }
        super.onDestroy()
        // Stops the tick if requests were still pending when the fragment is destroyed.
        myWorkEvent?.cancel()
        myWorkEvent = null
    }

    override fun onDestroyView() {
        if (logEnable()) {
            LogUtil.i(TAG, "onDestroyView()")
        }
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; pending coroutine work is cancelled along
        // with the view.
        EventBus.get().unRegister(this)
        launchCancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (logEnable()) {
            LogUtil.i(TAG, "onAttach()")
        }
    }

    override fun onDetach() {
        if (logEnable()) {
            LogUtil.i(TAG, "onDetach()")
        }
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(LOG_FILTER_TAG, "onResume(),TAG=$TAG")
    }

    override fun logEnable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (logEnable()) {
            LogUtil.i(TAG, "onViewCreated(),isVisible=$isVisible")
        }
        LogUtil.i(LOG_FILTER_TAG, "onViewCreated(),TAG=$TAG")
        super.onViewCreated(view, savedInstanceState)
        // Registered before initViews so events posted during setup reach executeEvent.
        EventBus.get().register(this)
        initViews()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (logEnable()) {
            LogUtil.i(TAG, "onCreateView()")
        }
        val body = mRootBinding.fgRootBodyLayout
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // mRootBinding and mBinding are lazy and reused, so on view re-creation mBinding.root is
        // still a child of this body; clearing first avoids adding a view that already has a
        // parent.
        body.removeAllViews()
        body.addView(mBinding.root, params)
        mRootBinding.fgRootRetryBtn.setOnClickListener { handOnRetryClick() }
        return mRootBinding.root
    }

    protected abstract fun inflateViewBinding(): VB

    val selfFragment = this

    open fun showLoadingView(tipText: String = "努力加载中...", bgColor: Int = Color.WHITE) {
        val loadingLayout = loadingLayoutView

        loadingLayout.visibility = View.VISIBLE
        loadingLayout.setBackgroundColor(bgColor)
        ImageLoader.with(AppConstants.context).load(R.drawable.loading_webp).into(mRootBinding.ivLoad)
        mRootBinding.fgRootProgressTv.text = tipText
    }

    private fun tmpShowLoadingView() {
        val loadingLayout = loadingLayoutView
        if (loadingLayout.visibility != View.VISIBLE) {
            showLoadingView()
            // Recorded so executeEvent can keep the overlay up for at least about one period once
            // shown.
            tmpLastStartShowTime = System.currentTimeMillis()
        }
    }

    open fun closeLoadingView() {
        // INVISIBLE keeps the overlay's space in the layout; tmpCloseLoadingView relies on this
        // not being VISIBLE.
        loadingLayoutView.visibility = View.INVISIBLE
    }

    private fun tmpCloseLoadingView() {
        val loadingLayout = loadingLayoutView
        if (loadingLayout.visibility == View.VISIBLE) {
            closeLoadingView()
        }
    }

    open fun showEmptyView() {
        mRootBinding.fgRootNoDataLayout.visibility = View.VISIBLE
    }

    open fun hideEmptyView() {
        mRootBinding.fgRootNoDataLayout.visibility = View.INVISIBLE
    }

    open fun showRetryView(
        contentText: String = "网络繁忙",
        btnText: String = "点击重试",
        hideBtn: Boolean = false
    ) {
        mRootBinding.fgRootRetryLayout.visibility = View.VISIBLE
        mRootBinding.fgRootRetryTv.text = contentText
        mRootBinding.fgRootRetryBtn.text = btnText
        mRootBinding.fgRootRetryBtn.visibility = if (hideBtn) View.GONE else View.VISIBLE
    }

    open fun hideRetryView() {
        mRootBinding.fgRootRetryLayout.visibility = View.INVISIBLE
    }

    open fun handOnRetryClick() {
    }

    fun createStatInfoByClick(
        elementName: String,
        map: MutableMap<String, Any>? = null
    ): StatInfo {
        return StatInfo.createClickInstance(statInfo.pageName, statInfo.fromPage, elementName, map)
    }

    /**
     * Returns null when there are no arguments or the key is missing; otherwise parses the stored
     * JSON string into clazz with Gson.
     */
    fun <T : Any> getDataFromArguments(key: String, clazz: Class<T>): T? {
        return arguments?.getString(key)?.let {
            return MyGsonUtils.getGson().fromJson(it, clazz)
        }
    }

    fun startReq() {
        apiRequestCount.incrementAndGet()
        // Later calls while a timer runs only raise the count, so overlapping requests share one
        // tick.
        if (myWorkEvent == null) {
            //启动定时---短延迟请弹出等待窗
            val delayEvent = BaseEvent(getLocation(), WhatHelper.WHAT_TIME_LOOP_MILLIS_500)
            myWorkEvent =
                EventBus.get().sendEventWithFixedRate(
                    delayEvent,
                    firstDelayed,
                    period,
                    TimeUnit.MILLISECONDS
                )
        }
    }

    fun stopReq() {
        // Keeps the count from going below zero when stopReq is called more often than startReq.
        if (isCompleteALL()) {
            return
        }
        apiRequestCount.decrementAndGet()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        val packageName = intent.component?.packageName
        // 跳转本应用页面时携带来源页面
        if ((packageName ?: "") == AppConstants.pkgName) {
            intent.putExtra("_key_from_page_", genPageName())
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    override val mainScope: CoroutineScope
        get() = super<KtHttpRequest>.mainScope

    override fun <T> launchStart(
        function: suspend CoroutineScope.() -> T,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit,
        onStart: () -> Unit,
        onComplete: () -> Unit
    ) {
        super<KtHttpRequest>.launchStart(function, onSuccess, onError, onStart, onComplete)
    }

    override fun launchCancel() {
        super<KtHttpRequest>.launchCancel()
    }

    fun getLocation(): EventLocation {
        return EventLocation.createByObject(this)
    }

    override fun executeEvent(evt: BaseEvent) {
        when (evt.what) {
            WhatHelper.WHAT_TIME_LOOP_MILLIS_500 -> {
                if (isCompleteALL()) {
                    // Example: a request ends at 300 ms, so the first tick at 500 ms sees a zero
                    // count; tmpLastStartShowTime is still 0, the delta is large, the timer stops
                    // and no overlay ever appeared. If the overlay was shown at tick time T and
                    // requests finish soon after, the next tick near T+500 closes it.
                    val deltaTime = abs(System.currentTimeMillis() - tmpLastStartShowTime)
                    if (deltaTime >= period) {
                        //历史耗时大于一个周期
                        //当前已无任务,结束Loading
                        myWorkEvent?.cancel()
                        myWorkEvent = null
                        // 短时间的快速加载完成是不会出现loading的
                        tmpCloseLoadingView()
                    }
                } else {
                    tmpShowLoadingView()
                }
            }
        }
    }

    open fun genPageName(): String {
        return javaClass.simpleName
    }

    /**
     * Subclasses may point this at another view; the show and close helpers all check its
     * visibility.
     */
    open val loadingLayoutView: View
        get() = mRootBinding.fgRootLoadingLayout

    companion object {
        private const val LOG_FILTER_TAG = "LOG_FILTER_TAG"
    }
}
