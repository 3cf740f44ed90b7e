package cn.elnelix.speak

import cn.elnelix.speak.activity.TestActivity
import cn.elnelix.speak.core.SuperActivityByBase
import cn.elnelix.speak.model.pub.OrderParam
import cn.elnelix.speak.model.pub.RechargeInfo
import cn.elnelix.speak.pay.OnPayResultEvent
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.EventHandListener
import cn.yq.pay.order.OrderInfo
import cn.yq.pay.order.Pay_Method
import cn.yq.wxpay.WXPayImp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An app screen pays for RechargeInfo.createDefaultLst()'s first item. Pay results are
 * watched on the app's EventBus (what 29047), the event SuperActivityByBase turns into
 * handOnPaySuc / handOnPayFail by the order's status. One test per class (own process).
 */
@RunWith(RobolectricTestRunner::class)
abstract class RechargeBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    protected val results = mutableListOf<OrderInfo>()
    private val watcher = EventHandListener { evt: BaseEvent ->
        if (evt.what == 29047) (evt.data as OnPayResultEvent).orderInfo?.let { results.add(it) }
    }

    @Before
    fun start() {
        AppHost.startProviders()
        EventBus.get().register(watcher)
    }

    @After
    fun stop() { WXPayImp.answerForTests = false }

    /** Consent on the first start loads a guest user (job 2), then a screen of the app opens. */
    protected fun screen(): TestActivity {
        AppHost.agreeToPrivacy(AppHost.launch())
        return Robolectric.buildActivity(TestActivity::class.java).setup().get()
    }

    protected fun param(method: Pay_Method) =
        OrderParam.createParam(RechargeInfo.createDefaultLst()[0], method, "208", 0)
}

class RechargeWxTest : RechargeBase() {
    @Test
    fun aWeChatOrderReachesTheBackendAndEndsUnpaid() {
        screen().startPayByWx(param(Pay_Method.WX))
        AppHost.settle { results.isNotEmpty() }

        val order = results.single()
        assertTrue(order.sxOrderId, order.sxOrderId.startsWith("SO"))   // the stand-in's order id
        assertTrue(order.wxOrderId, order.wxOrderId.startsWith("wx"))   // and its prepay id
        assertEquals("WX", order.payMethod)
        assertEquals("BUY", order.orderType)
        assertFalse(order.isStatus)
    }
}

class RechargePaidTest : RechargeBase() {
    @Test
    fun aPaidAnswerReachesThePaidBranch() {
        WXPayImp.answerForTests = true
        screen().startPayByWx(param(Pay_Method.WX))
        AppHost.settle { results.isNotEmpty() }
        assertTrue(results.single().isStatus)
    }
}

class RechargeAlipayTest : RechargeBase() {
    @Test
    fun alipayAnswersUnpaidAndItsAppLinkNeedsAlipayInstalled() {
        val act = screen()
        act.startPayByZfb(param(Pay_Method.ZFB))
        // the result comes before the request's end, which lifts the repeat guard
        val paying = SuperActivityByBase::class.java.getDeclaredField("abZfbIsPaying").apply { isAccessible = true }.get(act) as AtomicBoolean
        AppHost.settle { results.isNotEmpty() && !paying.get() }
        assertEquals("支付失败~", ShadowToast.getTextOfLatestToast())
        assertFalse(results.single().isStatus)
        assertEquals("ZFB", results.single().payMethod)

        act.startPayByZfb(param(Pay_Method.ZFB).apply { configType = 3 })
        AppHost.settle { ShadowToast.getTextOfLatestToast() == "请先安装支付宝~" }
        assertEquals("请先安装支付宝~", ShadowToast.getTextOfLatestToast())
        assertEquals(1, results.size)
    }
}

/** Rules: a repeat tap while the order is being created is ignored; a failed creation keeps its code. */
class RechargeRulesTest : RechargeBase() {
    @Test
    fun repeatTapsAreIgnoredAndCreationErrorsKeepTheirCode() {
        val act = screen()
        act.startPayByWx(param(Pay_Method.WX))
        act.startPayByWx(param(Pay_Method.WX))
        AppHost.settle { results.isNotEmpty() }
        AppHost.settle(1_000) { false }
        assertEquals(1, results.size)

        act.startPayByWx(param(Pay_Method.WX).apply { payMethod = 7 })   // the backend refuses it
        AppHost.settle { ShadowToast.getTextOfLatestToast() == "订单创建失败[A03]" }
        assertEquals("订单创建失败[A03]", ShadowToast.getTextOfLatestToast())
        assertEquals(1, results.size)
    }
}
