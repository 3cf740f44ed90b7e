package cn.elnelix.speak

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.http.RetrofitClient
import cn.elnelix.speak.http.ServerTipException
import cn.elnelix.speak.http.resp.RespWords
import cn.elnelix.speak.kt.toBody
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.RsaUtils
import cn.nb.base.bus.EventBus
import cn.nb.base.bus.EventHandListener
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Issue 4: the HTTP layer (HttpService → RetrofitClient → CodecInterceptor) against the running
 * backend stand-in. One test per class: each class runs in its own process.
 */
@RunWith(RobolectricTestRunner::class)
abstract class HttpBase {
    companion object {
        @BeforeClass @JvmStatic
        fun host() { AppHost.backend() }
    }

    @Before
    fun start() = AppHost.startProviders()

    protected fun <T> call(block: suspend () -> T): T = runBlocking { block() }

    protected inline fun <reified E : Throwable> failure(noinline block: suspend () -> Unit): E {
        try {
            call(block)
        } catch (e: Throwable) {
            if (e is E) return e
            throw e
        }
        fail("expected ${E::class.java.simpleName}")
        throw AssertionError()
    }
}

class HttpServiceTest : HttpBase() {
    @Test
    fun guestIsStoredFailedEnvelopesCarryTheServerTextAndTheCodecSpansChunks() {
        val guest = call { HttpService.loadUserInfo("test") }
        assertTrue(guest.isTempUser)
        assertFalse(MySpUtils.tokenByLogin.isNullOrEmpty())
        assertEquals(guest.userId, MySpUtils.user.userId)
        // the stored token identifies the same guest on the next call
        assertEquals(guest.userId, call { HttpService.loadUserInfo("again") }.userId)

        // a wrong SMS code: the unsuccessful envelope becomes ServerTipException with the server's msg
        val phone = "13800138000"
        val api = RetrofitClient.createApiService()
        call { api.getSms(HttpService.toBody(mapOf("phone" to phone))) }
        val wrong = if (AppHost.backend().smsCode(phone) == "000000") "111111" else "000000"
        val e = failure<ServerTipException> { api.login(HttpService.toBody(mapOf("user_type" to 4, "username" to phone, "verify" to wrong))) }
        assertEquals("验证码错误或已过期", e.message)

        // a body several RSA blocks long (245 bytes each), multi-byte characters across the joins
        val body = (1..60).joinToString(",") { "{\"句子$it\":\"How are you? 你好吗？\"}" }
        assertTrue(body.toByteArray().size > 3 * 245)
        assertEquals(body, RsaUtils.decrypt(RsaUtils.encrypt(body)))

        // Baidu's dictionary (its own host in the code) answers from the stand-in with the token it issued
        val token = call { HttpService.getTranslateToken() }!!.token
        val tr = call { HttpService.translateToChinese(token, charText = "coffee") }!!.result.trans_result[0]
        assertEquals("coffee", tr.src)
        val means = Gson().fromJson(tr.dict, RespWords::class.java).word_result.simple_means
        assertEquals("coffee", means.word_name)
        assertTrue(means.word_means.single().isNotBlank())
        assertEquals(means.word_means, means.symbols[0].parts[0].means)
    }
}

class HttpOfflineTest : HttpBase() {
    @Test
    fun a402ReplyThrowsAndPostsTheOfflineEvent() {
        val phone = "13800138001"
        call { HttpService.loadUserInfo("start") }
        AppHost.loginByPhone(phone)
        val mine = MySpUtils.tokenByLogin
        assertFalse(MySpUtils.user.isTempUser)

        // another device signs in to the same account (its answer stays there)
        val api = RetrofitClient.createApiService()
        call { api.getSms(HttpService.toBody(mapOf("phone" to phone))) }
        val other = call { api.login(HttpService.toBody(mapOf("user_type" to 4, "username" to phone, "verify" to AppHost.backend().smsCode(phone)))) }
        assertNotEquals(mine, other.data.token)

        val seen = mutableListOf<Int>()
        EventBus.get().register(EventHandListener { seen.add(it.what) })
        val e = failure<ServerTipException> { HttpService.loadChatTask() }
        assertEquals("您的账号已在其他设备登录", e.message)
        AppHost.settle { WhatHelper.WHAT_ON_OFF_LINE in seen }
        assertTrue(WhatHelper.WHAT_ON_OFF_LINE in seen)
    }
}
