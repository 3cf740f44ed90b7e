/*
 * Base screen that places a subclass's header and body bindings into a shared root layout, and
 * adds page statistics, event-bus handling, a request-counted loading layer, offline handling and
 * two payment flows. buildContentView puts both bindings into the root. onCreate registers the
 * activity on the EventBus, and executeEvent then routes loading ticks, pay results, offline
 * notices and close-all requests. startReq and stopReq share apiRequestCount with the periodic
 * tick that shows or hides the loading layer. The pay methods block repeat calls with atomic flags
 * and report through overridable hooks such as handOnOrderCreateFail, handOnPaySuc and
 * handOnPayFail.
 */
package cn.elnelix.speak.core

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.LoginQuickActivity
import cn.elnelix.speak.activity.MainActivity
import cn.elnelix.speak.databinding.LayoutActRootBinding
import cn.elnelix.speak.dialog.PubSwitchDialog
import cn.elnelix.speak.fg.DisplayParams
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.jetpack.UserViewModel
import cn.elnelix.speak.jetpack.VMHelper
import cn.elnelix.speak.kt.KtHttpRequest
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.model.pub.OrderParam
import cn.elnelix.speak.pay.OnPayResultCallback
import cn.elnelix.speak.pay.OnPayResultEvent
import cn.elnelix.speak.pay.OrderRespResult
import cn.elnelix.speak.stat.StatInfo
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.v1.image.ImageLoader
import cn.elnelix.speak.v1.view.ViewSizeUtils
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.EventHandListener
import cn.nb.base.bus.EventLocation
import cn.nb.base.bus.LogUtil
import cn.nb.base.bus.WorkerEvent
import cn.nb.base.utils.MyGsonUtils
import cn.nb.base.utils.StringUtils
import cn.yq.alipay.PayImplByZFB
import cn.yq.alipay.PayResult
import cn.yq.pay.order.OrderInfo
import cn.yq.pay.order.Order_Type
import cn.yq.pay.order.Pay_Method
import cn.yq.wxpay.WXPayImp
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.IntentUtils
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 基础页面
 * tip:全屏展示，且有统计功能
 */
abstract class SuperActivityByBase<VB : ViewBinding, AVB : ViewBinding> : BasePermissionActivity(),
    EventHandListener, KtHttpRequest {
    /**
     * Inflated by inflateBodyViewBinding the first time it is read, which here happens in
     * buildContentView; later reads return the same binding.
     */
    val mBinding: VB by lazy { inflateBodyViewBinding() }
    val mActionBarViewBinding: AVB by lazy { inflateActionBarViewBinding() }

    //默认的对齐方式
    open val ALIGN_MODE = 1

    //是否需要自动设置页面的背景色
    open val needAutoSetBgColor = true
    /**
     * Root shared by every page: it holds the header and body containers plus the background,
     * top-background, retry, empty and loading layers that the setters below change.
     */
    private val mRootBinding by lazy {
        LayoutActRootBinding.inflate(layoutInflater)
    }

    /**
     * Set while an order request of that kind is in flight, so a second startPayByWx or
     * startPayByZfb call returns at once instead of creating another order.
     */
    private val abWxIsPaying = AtomicBoolean(false)
    private val abZfbIsPaying = AtomicBoolean(false)
    /**
     * Lazy, so the pay helper is only constructed when a payment of that kind actually starts.
     */
    private val tmpPayWx: WXPayImp by lazy {
        WXPayImp(this)
    }
    private val tmpPayZfb: PayImplByZFB by lazy {
        PayImplByZFB(this)
    }
    /**
     * Number of open requests counted by startReq and stopReq; zero or less means the loading
     * layer may close.
     */
    private val apiRequestCount = AtomicInteger(0)
    /**
     * Handle of the repeating tick scheduled by startReq; null means no tick is running, and it is
     * cancelled and cleared once loading finishes or the activity is destroyed.
     */
    private var myWorkEvent: WorkerEvent? = null
    /**
     * Delay in ms before the first tick after startReq.
     */
    private val firstDelayed = 350L
    /**
     * Tick interval in ms, and also the minimum time the loading layer stays visible once shown.
     */
    private val period = 500L

    //初始化完成的回调
    private val myGlobalLayoutListener: MyGlobalLayoutListener by lazy {
        // Holds the activity only weakly, so a pending layout pass does not keep a finished
        // activity alive.
        MyGlobalLayoutListener(WeakReference(this))
    }
    /**
     * Called from onCreate; because the listener removes itself on the first layout,
     * handOnGlobalLayout runs once per activity.
     */
    private fun addOnLayoutListener() {
        mRootBinding.root.viewTreeObserver.addOnGlobalLayoutListener(myGlobalLayoutListener)
    }
    private fun removeOnLayoutListener(onLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) {
        mRootBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
            onLayoutListener
        )
    }

    private class MyGlobalLayoutListener(val wr: WeakReference<SuperActivityByBase<*, *>>) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removes itself before calling the hook so later layout passes do not repeat it; does
         * nothing if the activity has already been collected.
         */
        override fun onGlobalLayout() {
            wr.get()?.run {
                removeOnLayoutListener(this@MyGlobalLayoutListener)
                handOnGlobalLayout()
            }
        }
    }

    //初始化完成的回调
    open fun handOnGlobalLayout() {

    }


    // 创建当前view的统计信息
    val statInfo: StatInfo by lazy {
        // Built once on first read from the page name and the source page, so a later onNewIntent
        // does not change it.
        createStatInfoByView()
    }

    private fun createStatInfoByView(): StatInfo {
        return StatInfo.createViewInstance(genPageName(), genFromPage())
    }

    fun createStatInfoByClick(elementName: String, map: Map<String, Any>? = null): StatInfo {
        // Reuses the page and source names of the view stat so click events are attributed to the
        // same page.
        return StatInfo.createClickInstance(statInfo.pageName, statInfo.fromPage, elementName, map)
    }

    private fun genFromPage(): String {
        // Reads the name that startActivityForResult stores for in-app launches; activities
        // started without it report "unknown".
        return intent.getStringExtra(KEY_FROM_PAGE) ?: "unknown"
    }

    //页面名称，默认为类名
    open fun genPageName(): String {
        // Simple name of the runtime subclass, so each screen reports under its own class unless
        // it overrides this.
        return this::class.java.simpleName
    }

    //构建子view的容器的
    private fun getLinearLayout(): LinearLayout {
        return LinearLayout(this).apply {
            this.orientation = LinearLayout.VERTICAL
            this.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
        }
    }

    //子类实现，构建具体的body的view
    abstract fun inflateBodyViewBinding(): VB

    //子类实现，构建具体的顶部view
    abstract fun inflateActionBarViewBinding(): AVB


    /**
     * Final, so every subclass gets the same root. Both containers are emptied before adding, so a
     * repeated call does not stack duplicate views; the header wraps its content height and the
     * body fills its container.
     */
    final override fun buildContentView(): ViewGroup {
        val headerView = mActionBarViewBinding.root
        val bodyView = mBinding.root
        val headerLayout = mRootBinding.actRootHeaderLayout
        val bodyLayout = mRootBinding.actRootBodyLayout
        headerLayout.removeAllViews()
        headerLayout.addView(
            headerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        bodyLayout.removeAllViews()
        bodyLayout.addView(
            bodyView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val alignMode = ALIGN_MODE
        // Mode 2 replaces the body container's constraints with links to all four parent edges,
        // centering it in the root; any other value keeps the constraints from the layout file.
        if (alignMode == 2) {   //居中
            val rootLayout = mRootBinding.root
            val bodyId = bodyLayout.id
            val set = ConstraintSet()
            set.clone(rootLayout)
            set.clear(bodyId)
            set.connect(bodyId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(bodyId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(bodyId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(bodyId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            set.applyTo(rootLayout)
        }
        // The retry button only forwards to handOnRetryClick, which does nothing unless a subclass
        // overrides it.
        mRootBinding.actRootRetryBtn.setOnClickListener {
            handOnRetryClick()
        }
        // Subclasses that paint their own background turn needAutoSetBgColor off; otherwise the
        // global color also goes to the navigation bar through setRootBgColor.
        if (needAutoSetBgColor) {   //自动设置全局背景色
            setRootBgColor(ContextCompat.getColor(this, R.color.global_bg))
        }
        return mRootBinding.root
    }

    open fun handOnRetryClick() {

    }



    //需要全屏展示
    final override fun needFullScreen(): Boolean {
        // Full screen and a visible status bar are fixed for every subclass; only the navigation
        // bar choice can be overridden.
        return true
    }

    //需要展示状态栏
    final override fun needShowStatusBar(): Boolean {
        return true
    }

    //需要展示导航栏
    override fun needShowNavigationBar(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the one-shot layout listener, sets light status and navigation bar modes, and
        // registers on the EventBus so executeEvent starts receiving events; onDestroy undoes the
        // registration.
        addOnLayoutListener()
        setStatusBarMode(true)
        setNavBarMode(true)
        AppConstants.actStarted = true
        EventBus.get().register(this)
        //设置启动状态
        try {
            // A failure here is only printed, so it never stops the activity from being created.
            AppConstants.setAppStarted(true, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters first so no more events reach this page, then cancels coroutines started by
        // launchStart and the loading tick.
        EventBus.get().unRegister(this)
        launchCancel()
        myWorkEvent?.cancel()
        myWorkEvent = null
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so getDataFromIntent and genFromPage read the new extras;
        // statInfo, if already built, keeps the old source page.
        setIntent(intent)
        AppConstants.actStarted = true
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        intent.run {
            // Only explicit intents aimed at this app's own package get this page's name as
            // KEY_FROM_PAGE; intents without a component give "" and go out unchanged.
            val targetPkgName = component?.packageName ?: ""
            if (targetPkgName == AppConstants.pkgName) {
                putExtra(KEY_FROM_PAGE, genPageName())
            }
            super.startActivityForResult(this, requestCode, options)
        }
    }

    fun <T> getDataFromIntent(key: String, clazz: Class<T>): T? {
        // Extras are expected as JSON strings: a missing key gives null, otherwise Gson decodes
        // the string into clazz.
        val jsonStr = intent.getStringExtra(key) ?: return null
        return MyGsonUtils.getGson().fromJson(jsonStr, clazz)
    }

    fun setRootBgColor(color: Int) {
        mRootBinding.actRootBgIv.setBackgroundColor(color)
        // Also paints the navigation bar with the same color.
        setNavBarBgColor(color)
    }

    fun setNavBarBgColor(color: Int) {
        BarUtils.setNavBarColor(this, color)
    }


    fun setStatusBarBgColor(color: Int) {
        BarUtils.setStatusBarColor(this, color)
    }

    fun setRootBgFgColor(color: Int) {
        mRootBinding.actRootBgMcIv.setBackgroundColor(color)
    }

    fun setRootBgDrawable(drawable: Drawable) {
        mRootBinding.actRootBgIv.setImageDrawable(drawable)
    }

    fun setRootBgResource(@DrawableRes bgRes: Int) {
        mRootBinding.actRootBgIv.setImageResource(bgRes)
    }

    fun setRootBgBitmap(bmp: Bitmap?) {
        mRootBinding.actRootBgIv.setImageBitmap(bmp)
    }

    fun setTopBgColor(color: Int) {
        mRootBinding.actRootBgTopIv.setBackgroundColor(color)
    }

    /**
     * Moves the top background layer above its siblings in the root.
     */
    fun setTopBgToFront() {
        mRootBinding.actRootBgTopIv.bringToFront()
    }

    fun setTopBgImageUrl(imgUrl: String, imgWidth: Int, imgHeight: Int) {
        // Loads the image center-cropped at the given pixel size into the top background layer.
        ImageLoader.forActivity(this).load(imgUrl).centerCrop().override(imgWidth, imgHeight)
            .into(mRootBinding.actRootBgTopIv)
    }

    fun setTopBgResource(@DrawableRes bgRes: Int, alpha: Float = 1f) {
        // The default alpha of 1 leaves the layer fully opaque.
        mRootBinding.actRootBgTopIv.setBackgroundResource(bgRes)
        mRootBinding.actRootBgTopIv.alpha = alpha
    }

    fun setTopBgViewSize(width: Int, height: Int) {
        mRootBinding.root.run {
            val bgViewId = mRootBinding.actRootBgTopIv.id
            val set = ConstraintSet()
            set.clone(this)
            // Height is set to 0 (match constraint) and derived from the width by the "h,w:h"
            // ratio; for 750 by 300, a view 1080 px wide becomes 432 px tall.
            set.setDimensionRatio(bgViewId, "h,$width:$height")
            set.constrainHeight(bgViewId, 0)
            set.applyTo(this)
        }
    }


    fun setStatusBarMode(isLightMode: Boolean) {
        BarUtils.setStatusBarLightMode(this, isLightMode)
    }

    fun setNavBarMode(isLightMode: Boolean) {
        BarUtils.setNavBarLightMode(window, isLightMode)
    }

    fun clearStatusBarViewHeight(vv: View) {
        // Sets the view's height to zero; fillStatusBarViewHeight in the companion sets it to the
        // status bar height instead.
        ViewSizeUtils.setSize(vv, -1, 0)
    }

    /**
     * 不显示网络异常的界面
     */
    open fun hideRetryView() {
        mRootBinding.actRootRetryLayout.visibility = View.INVISIBLE
    }

    open fun showRetryView(
        contentText: String = "网络繁忙",
        btnText: String = "点击重试"
    ) {
        mRootBinding.actRootRetryLayout.visibility = View.VISIBLE
        mRootBinding.actRootRetryTv.text = contentText
        mRootBinding.actRootRetryBtn.text = btnText
    }

    /**
     * 不显示没有数据的界面
     */
    open fun hideEmptyView() {
        mRootBinding.actRootNoDataLayout.visibility = View.INVISIBLE
    }

    /**
     * 显示没有数据的界面
     */
    open fun showEmptyView() {
        mRootBinding.actRootNoDataLayout.visibility = View.VISIBLE
    }

    open val loadingLayoutView: View
        get() = mRootBinding.actRootLoadingLayout

    /**
     * 显示加载中的界面
     */
    open fun showLoadingView(tipText: String = "努力加载中...", bgColor: Int = Color.WHITE) {
        // Goes through the overridable loadingLayoutView for visibility and color, but the
        // animation and text always go into the root's own loading views; the animation is loaded
        // with the application context.
        val loadingLayout = loadingLayoutView
        loadingLayout.visibility = View.VISIBLE
        loadingLayout.setBackgroundColor(bgColor)
        ImageLoader.forContext(AppConstants.context).load(R.drawable.loading_webp).into(mRootBinding.ivLoad)
        mRootBinding.actRootProgressTv.text = tipText
    }

    /**
     * 不显示加载中的界面
     */
    open fun closeLoadingView() {
        // Only changes visibility; the tick reaches this through tmpCloseLoadingView.
        loadingLayoutView.visibility = View.INVISIBLE
    }

    /**
     * 通知全部的Activity退出
     */
    protected fun sendCloseActivityEvent(forceClose: Boolean = false) {
        // Tags the event with this page's location so the sender can recognise and skip itself;
        // forceClose travels in isBoolValue1.
        val eventSend = BaseEvent(WhatHelper.WHAT_CLOSE_ALL_ACTIVITY).setFrom(location)
        if (forceClose) {
            eventSend.isBoolValue1 = true
        }
        EventBus.get().sendEvent(eventSend)
    }


    /**
     * Runs for every event this activity receives while registered; codes not listed here are
     * ignored.
     */
    override fun executeEvent(evt: BaseEvent) {
        val what = evt.what
        when (what) {
            WhatHelper.WHAT_ON_OFF_LINE -> {
                handOnOffLine()
            }
            WhatHelper.WHAT_TIME_LOOP_MILLIS_500 -> {
                // While any request is open the loading layer is shown; once the count is zero and
                // at least period ms have passed since it was shown, the tick is cancelled and the
                // layer closed. Example: startReq at 0, the tick at 350 shows it, stopReq at 600,
                // and the tick at 850 sees 500 ms elapsed and closes it. If stopReq comes before
                // the first tick, the layer was never shown and the tick just cancels.
                if (isCompleteALL()) {
                    val diffTime = System.currentTimeMillis() - tmpLastStartShowTime
                    if (abs(diffTime) >= this.period) {
                        myWorkEvent?.cancel()
                        myWorkEvent = null
                        tmpCloseLoadingView()
                    }
                } else {
                    tmpShowLoadingView()
                }
            }
            29047 -> {
                // The data is cast to OnPayResultEvent without a check, so events with this code
                // must carry that type.
                val eventData = evt.data
                handOnPayResultEvent(eventData as OnPayResultEvent)
            }

            WhatHelper.WHAT_CLOSE_ALL_ACTIVITY -> {
                handCloseAllActivity(evt)
            }
            else -> {

            }
        }
    }


    private fun handCloseAllActivity(evt: BaseEvent) {
        // Skips the page that sent the event, and MainActivity stays open unless the sender forced
        // closing. The event must carry a from location, as sendCloseActivityEvent sets.
        val selfLocationUri = location.uri
        val fromActUri = evt.from!!.uri
        if (selfLocationUri == fromActUri) {
            return
        }
        val forceClose = evt.isBoolValue1
        if (!forceClose && this is MainActivity) {
            return
        }
        finish()
    }


    private fun handOnPayResultEvent(onPayResultEvent: OnPayResultEvent) {
        // An event without order info is dropped; the stored enum names are parsed back with
        // valueOf, which throws if a name matches no entry.
        val orderInfo = onPayResultEvent.orderInfo ?: return
        val payMethod = Pay_Method.valueOf(orderInfo.payMethod)
        val orderType = Order_Type.valueOf(orderInfo.orderType)
        LogUtil.i(
            TAG,
            "handOnPayResultEvent(),订单类型=${orderType.name},支付方式=${payMethod.name},sxOrderId=${orderInfo.sxOrderId},wxOrderId=${orderInfo.wxOrderId}"
        )
        // isStatus picks the success or the failure hook; both do nothing unless a subclass
        // overrides them.
        if (orderInfo.isStatus) {
            handOnPaySuc(orderInfo, payMethod)
        } else {
            handOnPayFail(orderInfo, payMethod)
        }
    }

    open fun handOnPayFail(orderInfo: OrderInfo, payMethod: Pay_Method) {

    }

    open fun handOnPaySuc(orderInfo: OrderInfo, payMethod: Pay_Method) {

    }

    //开始支付
    fun startPayByWx(orderParam: OrderParam) {
        // Ignores calls while an order is already being created; the flag is cleared in onSuccess
        // and again in onComplete.
        if (abWxIsPaying.get()) {
            return
        }
        abWxIsPaying.set(true)
        onOrderCreateStart()
        launchStart(
            block = {
                HttpService.createOrder(orderParam)
            },
            onSuccess = { orderResp ->
                abWxIsPaying.set(false)
                val prepayId = orderResp?.prepayId
                if (orderResp != null && prepayId != null) {
                    // With a usable prepay id, the order is first saved through
                    // OrderInfo.addOrderToMap, then the payment starts with a map holding UserId
                    // followed by the response's own fields from toWxMap.
                    if (prepayId.isNotBlank() && prepayId.isNotEmpty()) {
                        val map = LinkedHashMap<String, String>()
                        map["UserId"] = AppConstants.userID.toString()
                        OrderInfo.addOrderToMap(orderResp.toOrderInfo(orderParam))
                        map.putAll(orderResp.toWxMap())
                        LogUtil.i(
                            TAG,
                            "startPayByWx(),开始唤起微信支付,wxOrderId=$prepayId"
                        )
                        tmpPayWx.startPay(map)
                    } else {
                        MyToastUtils.showFailToast("订单创建失败[A01]")
                        val errMsg =
                            "创建微信订单失败_1,usrId=${AppConstants.userID},prepayId is empty or blank"
                        LogUtil.e(TAG, "startPayByWx(),创建微信订单失败,prepayId is empty or blank")
                        handOnOrderCreateFail(orderParam, errMsg)
                    }
                } else {
                    // A null response or a null prepay id ends here, with toast A02 and
                    // the failure hook.
                    MyToastUtils.showFailToast("订单创建失败[A02]")
                    LogUtil.e(TAG, "startPayByWx(),创建微信订单失败,prepayId is null")
                    val errMsg =
                        "创建微信订单失败_2,usrId=${AppConstants.userID},prepayId is null"
                    handOnOrderCreateFail(orderParam, errMsg)
                }

            },
            onError = { exception ->
                LogUtil.e(
                    TAG,
                    "startPayByWx(),订单创建失败~,errMsg=${exception.message}"
                )
                MyToastUtils.showFailToast("订单创建失败[A03]")
                val errMsg =
                    "创建微信订单失败_3,usrId=${AppConstants.userID},${exception.message}"
                handOnOrderCreateFail(orderParam, errMsg)
            },
            onComplete = {
                abWxIsPaying.set(false)
                onOrderCreateComplete()
            },
            onStart = {

            }
        )
    }


    //开始支付
    fun startPayByZfb(orderParam: OrderParam) {
        // Same repeat guard as the Wx path, but here the flag is cleared only in onComplete.
        if (abZfbIsPaying.get()) {
            return
        }
        abZfbIsPaying.set(true)
        onOrderCreateStart()
        launchStart(
            block = {
                val orderResp = HttpService.createOrder(orderParam)
                orderResp?.let {
                    // Runs inside the request coroutine, so the whole payment step finishes before
                    // onSuccess is called.
                    handRespByZFB(orderParam, it)
                }
                orderResp
            },
            onSuccess = { orderResp ->
                val body = orderResp?.body
                if (body.isNullOrEmpty()) {
                    // onSuccess toasts for an empty body; handRespByZFB has already passed
                    // that failure to handOnOrderCreateFail, and a null response is passed here.
                    LogUtil.e(
                        TAG,
                        "startPayByZfb(),订单创建失败~"
                    )
                    MyToastUtils.showFailToast("订单创建失败[B02]")
                    if (orderResp == null) {
                        handOnOrderCreateFail(orderParam, "创建支付宝订单失败_1,orderResp is null")
                    }
                }
            },
            onError = {
                LogUtil.e(
                    TAG,
                    "startPayByZfb(),订单创建失败~",
                    it
                )
                MyToastUtils.showFailToast("订单创建失败[B03]")
                val errMsg = "创建支付宝订单失败_2,usrId=${AppConstants.userID},${it.message}"
                handOnOrderCreateFail(orderParam, errMsg)
            },
            onStart = {

            },
            onComplete = {
                abZfbIsPaying.set(false)
                onOrderCreateComplete()
            }
        )
    }

    /**
     * Chooses how to pay from the order body: a blank body is reported as a creation failure,
     * configType 3 opens an external app by link, and any other value runs the SDK and publishes
     * the result.
     */
    private suspend fun handRespByZFB(orderParam: OrderParam, orderResp: OrderRespResult) {
        val body = orderResp.body
        if (body.isNullOrBlank()) {
            val dataTemp = "body is empty or blank"
            val errMsg = "订单创建失败,usrId=${AppConstants.userID},$dataTemp"
            LogUtil.e(
                TAG,
                "handResultByZFB(),$errMsg"
            )
            handOnOrderCreateFail(orderParam, "创建支付宝订单失败_1,$dataTemp")
            return
        }
        // This branch produces no pay result here; it only launches the other app, or shows a
        // toast when that app is not installed.
        if (orderParam.configType.toInt() == 3) {   //Scheme的跳转方式
            withContext(Dispatchers.Main) {
                if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                    MyToastUtils.showInfoToast("请先安装支付宝~")
                } else {
                    // The gateway prefix is stripped from the body, and the rest is URL-encoded
                    // and appended as sign_params to the deep link; the intent runs in a new task
                    // and starts only if something can handle it.
                    val url = StringUtils.replaceToEmpty(body, "https://openapi.alipay.com/gateway.do?")
                    val intent = Intent(Intent.ACTION_VIEW)
                    val encUrl = URLEncoder.encode(url, "UTF-8")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data =
                        Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=${encUrl}")
                    if (IntentUtils.isIntentAvailable(intent)) {
                        startActivity(intent)
                    }
                }
            }
        } else {   //支付宝的SDK支付方式
            // 执行支付宝
            val payResultObj = tmpPayZfb.startPay(body)
            // A result that is not a PayResult counts as a failure, the same as null.
            val payResult = payResultObj as? PayResult
            if (AppConstants.isDebugMode) LogUtil.i(
                TAG,
                "handResultByZFB(),zfb.payResult=${payResult?.toStr()}"
            )
            // Switches to Main, then fills isStatus and resultMsg from the SDK result on a fresh
            // OrderInfo and passes it to OnPayResultCallback.onPayComplete.
            withContext(Dispatchers.Main) {
                val orderInfo = orderResp.toOrderInfo(orderParam)
                val isSuc = payResult != null && payResult.isSuc()
                if (isSuc) {
                    MyToastUtils.showSucToast("支付成功~")
                } else {
                    MyToastUtils.showFailToast("支付失败~")
                }
                orderInfo.isStatus = isSuc
                orderInfo.resultMsg = payResult?.toStr()
                OnPayResultCallback.onPayComplete(orderInfo)
            }
        }
    }

    /**
     * 当前页面的事件位置
     */
    val location: EventLocation
        get() = EventLocation.createByObject(getThis())


    /**
     * 初始调用次数 为 0  ,开始调用后 调用 startReq() 结束调用 调用 stopReq()
     * 会根据当前业务活动量来展示 与 终止 loading 界面。
     */
    fun startReq() {
        // Each startReq is meant to be matched by one stopReq. The first call while no tick runs
        // schedules the repeating WHAT_TIME_LOOP_MILLIS_500 event, first after 350 ms and then
        // every 500 ms; later calls only raise the count.
        apiRequestCount.incrementAndGet()
        if (myWorkEvent == null) {
            val workEvent = BaseEvent(location, WhatHelper.WHAT_TIME_LOOP_MILLIS_500)
            myWorkEvent = EventBus.get()
                .sendEventWithFixedRate(workEvent, firstDelayed, period, TimeUnit.MILLISECONDS)
        }
    }

    fun stopReq() {
        // A call made when the count is already zero or below is ignored.
        if (apiRequestCount.get() <= 0) {
            return
        }
        apiRequestCount.decrementAndGet()
    }

    /**
     * 判断是否全部业务都处理完成了
     */
    private fun isCompleteALL(): Boolean {
        return apiRequestCount.get() <= 0
    }

    /**
     * Time the loading layer last became visible, used by the tick to keep it up for at least
     * period ms; 0 until it is first shown.
     */
    private var tmpLastStartShowTime = 0L

    private fun tmpCloseLoadingView() {
        // Visibility checks make repeated ticks no-ops, so the layer only closes when it is
        // actually showing.
        if (loadingLayoutView.visibility != View.VISIBLE) return
        closeLoadingView()
    }

    private fun tmpShowLoadingView() {
        // showLoadingView runs and the timestamp resets only when the layer actually turns
        // visible, not on every tick.
        if (loadingLayoutView.visibility == View.VISIBLE) return
        showLoadingView()
        tmpLastStartShowTime = System.currentTimeMillis()
    }


    //离线处理
    private val abOffLineFlag = AtomicInteger(0)
    open fun handOnOffLine() {
        // Only the first offline event is handled; later ones are ignored until the flag is reset
        // to 0, by the dialog's onDismissed, or at once when this screen shows no dialog.
        if (abOffLineFlag.get() != 0) {
            return
        }
        abOffLineFlag.incrementAndGet()
        val curTopActivity = ActivityUtils.getTopActivity()
        val curTopActivityClassName = curTopActivity?.javaClass?.simpleName
        // The login token is cleared every time this runs, but only the activity whose class name
        // matches the current top activity shows the dialog.
        MySpUtils.clearTokenByLogin("被挤下线")
        if (this::class.java.simpleName == curTopActivityClassName) {
            showDialogByOffLine()
        } else {
            abOffLineFlag.set(0)
        }
    }

    private val mUserViewModel by lazy {
        VMHelper.createViewModel(this, UserViewModel::class.java)
    }

    private fun reLoadUserInfo() {
        mUserViewModel.startLoadUser("离线_重新登录")
    }

    private fun showDialogByOffLine() {
        val params = DisplayParams("")
        params.btnOkText = "确定"
        params.btnCancelText = "重新登录"
        params.titleText = "下线通知"
        params.contentText = "你的账号已在其它设备上登录"
        val dialog = PubSwitchDialog.create(supportFragmentManager, params)
        // The dialog can't be cancelled, so a button must be pressed; every button reloads the
        // user first, BTN_BOTTOM also opens the login screen, and the dialog then closes itself.
        dialog.isCancelable = false
        dialog.mDialogStateChangeListener = object : OnDialogStateChangeListener {
            override fun onBtnClick(
                btnType: OnDialogStateChangeListener.ButtonType,
                result: Bundle
            ) {
                super.onBtnClick(btnType, result)
                reLoadUserInfo()
                when (btnType) {
                    OnDialogStateChangeListener.ButtonType.BTN_TOP -> {

                    }
                    OnDialogStateChangeListener.ButtonType.BTN_BOTTOM -> {
                        gotoLoginActivity()
                    }
                    else -> {

                    }
                }
                dialog.closeSelf()
            }

            override fun onDismissed(result: Bundle) {
                // Resetting the flag here lets the next offline event be handled again.
                abOffLineFlag.set(0)
            }

        }
        dialog.startShow()

    }

    private fun gotoLoginActivity() {
        val intent = LoginQuickActivity.startLoginIntent(this, "离线_重新登录")
        startActivity(intent)
    }

    //是否需要登录
    fun checkNeedLogin(): Boolean {
        // True only when the vest-type flag and the stored user's temporary flag are both set.
        return AppConstants.isVivoByVestType && MySpUtils.user.isTempUser
    }


    //创建订单失败时调用！
    open fun handOnOrderCreateFail(orderParam: OrderParam, errMsg: String) {}

    //开始创建订单时调用
    open fun onOrderCreateStart() {}

    //结束创建订单时调用
    open fun onOrderCreateComplete() {}

    /**
     * These overrides only pass through to KtHttpRequest's defaults.
     */
    override val mainScope: CoroutineScope get() {
        return super.mainScope
    }

    override fun launchCancel() {
        super.launchCancel()
    }

    override fun <T> launchStart(
        block: suspend CoroutineScope.() -> T,
        onSuccess: (T) -> Unit,
        onError: (Exception) -> Unit,
        onStart: () -> Unit,
        onComplete: () -> Unit
    ) {
        super.launchStart(block, onSuccess, onError, onStart, onComplete)
    }

    fun getThis(): SuperActivityByBase<VB, AVB> {
        return this
    }

    companion object {
        const val KEY_FROM_PAGE = "_key_from_page_"

        fun fillStatusBarViewHeight(vv: View) {
            // Sizes a placeholder view to the status bar height; a height of zero or less leaves
            // the view unchanged.
            val statusBarHeight = BarUtils.getStatusBarHeight()
            if (statusBarHeight <= 0) {
                return
            }
            ViewSizeUtils.setSize(vv, -1, statusBarHeight)
        }
    }


}
