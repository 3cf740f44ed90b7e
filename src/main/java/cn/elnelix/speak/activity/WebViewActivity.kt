/*
 * Shows a web page inside an AgentWeb view, using a URL, a title and an action bar color passed as
 * Intent extras. createIntent writes the extras and the lazy properties read them back with the
 * same keys. The AgentWeb instance is built lazily inside the body layout and is first used at the
 * end of onCreate to load the URL. Pause, resume and destroy are passed on to it, and the
 * on-screen back arrow and the hardware back key first try to go back in the page's history before
 * leaving the screen.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.LinearLayout
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActWvBinding
import cn.nb.base.bus.LogUtil
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig

class WebViewActivity : SuperActivityByDefaultActionBar<ActWvBinding>() {
    companion object {
        /**
         * When the caller gives no color, the action bar is white; the key strings must match
         * those read below.
         */
        fun createIntent(ctx: Context, url: String?, title: String?, color: Int = Color.WHITE): Intent {
            val intent = Intent(ctx, WebViewActivity::class.java).apply {
                this.putExtra("_action_bar_title_", title)
                this.putExtra("_req_url_", url)
                this.putExtra("_action_bar_color_", color)
            }
            return intent
        }
    }

    private val actionBarColor by lazy {
        // The transparent fallback applies only when the extra is missing, for example when an
        // Intent is built without createIntent.
        intent?.getIntExtra("_action_bar_color_", Color.TRANSPARENT) ?: Color.TRANSPARENT
    }
    private val requestUrl by lazy {
        // A missing URL becomes an empty string, which is logged and passed to loadUrl unchanged.
        intent?.getStringExtra("_req_url_") ?: ""
    }

    override fun inflateBodyViewBinding(): ActWvBinding {
        return ActWvBinding.inflate(layoutInflater)
    }

    /**
     * NOTE: 注意在requestUrl拿值前的时机
     */
    private val mAgentWeb: AgentWeb by lazy {
        // The web view is attached to mBinding.actWbRootLayout with both sizes at -1
        // (MATCH_PARENT), so the first access must come after the body binding exists; onCreate
        // touches it only after super.onCreate.
        AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mBinding.actWbRootLayout, LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .useDefaultIndicator(Color.BLACK)// 使用默认进度条
                .createAgentWeb()//
                .get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // 设置后退按钮颜色
        abSetBackIvTintColor(Color.BLACK)

        // 设置标题
        abSetTitleTextStr(intent.getStringExtra("_action_bar_title_") ?: "")

        LogUtil.i(TAG, "onCreate(),requestUrl=$requestUrl")
        abSetBgColor(actionBarColor)
        abSetTitleTextColor(Color.BLACK)

        //----加载
        mAgentWeb.webCreator.webView?.loadUrl(requestUrl)
    }


    //-------------------------------生命周期区域--------------------------

    override fun onPause() {
        // The web view is paused before the activity's own pause handling.
        mAgentWeb.webLifeCycle.onPause() //暂停
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume() //恢复
        super.onResume()
    }

    override fun onDestroy() {
        // Destroys the web view first, then clears AgentWeb's disk cache, so no page data stays
        // cached after the screen closes.
        mAgentWeb.webLifeCycle.onDestroy() //销毁WebView
        AgentWebConfig.clearDiskCache(this)//清理所有缓存
        super.onDestroy()
    }


    //-------------------------------事件处理区域--------------------------

    override fun handOnBackClick() {
        // ret is true when the page had no history to go back to; only then does the default back
        // handling run.
        val ret = !handGoBack()

        if (ret) {
            super.handOnBackClick()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first key-down event of a back press, and only when the page actually stepped
        // back, is consumed; every other key press, or a back press with no page history, goes to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event!!.repeatCount == 0 && handGoBack()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 网页内部控制返回
     */
    private fun handGoBack(): Boolean {
        // AgentWeb's back() returns true when it handled the navigation inside the page.
        return mAgentWeb.back()
    }
}
