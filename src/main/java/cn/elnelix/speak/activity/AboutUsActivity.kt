/*
 * Displays the about-us page. initView sets a fixed "v1.0.0" label, the bar title and a gray
 * background. It also attaches a multi-click listener to the label that opens AboutActivity after
 * five quick taps. privateRule, userProtocol and icpClick each open WebViewActivity with a URL
 * from AppConstants and a page title. They take a View so they can serve as click handlers.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.mvvm.BaseViewModel
import cn.elnelix.speak.core.mvvm.BaseVmDbActivity
import cn.elnelix.speak.databinding.ActAboutUsBinding
import cn.elnelix.speak.databinding.LayoutActionBarDefaultBinding

import com.blankj.utilcode.util.ClickUtils

import java.util.Locale

class AboutUsActivity : BaseVmDbActivity<BaseViewModel,ActAboutUsBinding>(){
    override fun getLayoutId(): Int {
        return R.layout.act_about_us
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun observe() {
    }

    override fun initView() {
        // Locale.CHINA fixes the formatting locale, and this always yields "v1.0.0".
        val appInfo = String.format(Locale.CHINA, "v%s", "1.0.0")
        dataBinding.actAboutTvAppName.text = appInfo
        (mActionBarViewBinding as LayoutActionBarDefaultBinding).layoutActionBarTitleTv.text = "关于我们"
        abSetBgColor(ContextCompat.getColor(getThis(), R.color.gray_bg_color))

        // Five quick taps on the app name open the debug info page
        dataBinding.actAboutTvAppName.setOnClickListener(object : ClickUtils.OnMultiClickListener(5, 500) {
            // Runs for each earlier tap with the running count and is left empty, so those taps
            // give no feedback.
            override fun onBeforeTriggerClick(v: View?, triggerCount: Int) {

            }

            // Runs once the fifth qualifying tap arrives.
            override fun onTriggerClick(v: View?) {
                startActivity(AboutActivity.createIntent(getThis()))
            }

        })
    }

    override fun startLoadData() {
    }

    companion object {
        fun createIntent(ctx: Context): Intent {
            val inAbout = Intent(ctx, AboutUsActivity::class.java)
            return inAbout
        }
    }

    //region UiEvents
    fun privateRule(v: View) {
        // The page content depends entirely on this URL, and the title passed next is fixed text.
        val privacyUrl=AppConstants.URL_PRIVACY()

        startActivity(
            WebViewActivity.createIntent(
                getThis(),
                privacyUrl,
                "隐私政策"
            )
        )
    }

    fun handIconClick(v: View) {
    }

    fun userProtocol(v: View) {
        val policyUrl=AppConstants.URL_POLICY()
        startActivity(
            WebViewActivity.createIntent(
                getThis(),
                policyUrl,
                "用户协议"
            )
        )
    }

    /**
     * Follows the same pattern as the other two handlers, with the ICP URL and title.
     */
    fun icpClick(v: View) {
        val icpUrl=AppConstants.URL_ICP()
        startActivity(
            WebViewActivity.createIntent(
                getThis(),
                icpUrl,
                "ICP备案信息"
            )
        )
    }
}
