/*
 * Shows a "小组件" screen whose action bar has a right-hand "我的" button that opens MyWidgetsActivity.
 * onCreate configures the action bar binding supplied by the base class and routes that button's
 * taps to onClick, which picks the action by comparing the tapped view. The handOnClickByBtn
 * methods take a single View, the form the android:onClick layout attribute calls.
 * handOnClickByBtn2 reads the Wi-Fi, Bluetooth, silent-mode and airplane-mode states, the
 * brightness, volume and battery percentages, and SD card usage from MyWidgetUtils, then logs them
 * as one text.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActTestWidgetBinding
import cn.elnelix.speak.utils.MyWidgetUtils
import cn.nb.base.bus.LogUtil

class TestWidgetActivity : SuperActivityByDefaultActionBar<ActTestWidgetBinding>(), View.OnClickListener {
    companion object {
        /**
         * 启动入口
         */
        fun createIntent(ctx: Context): Intent {
            val intent = Intent(ctx, TestWidgetActivity::class.java)

            return intent
        }

    }

    override fun inflateBodyViewBinding(): ActTestWidgetBinding {
        // Inflates a new binding on every call, so the base class should call this only once.
        return ActTestWidgetBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // run makes the action bar binding the receiver, so the title and right-button views are
        // reached through this.
        mActionBarViewBinding.run {
            // 标题
            this.layoutActionBarTitleTv.text = "小组件"
            // 右侧按钮
            this.layoutActionBarRightTv.apply {
                this.text = "我的"
                this.visibility = View.VISIBLE
                // Setting the button visible and attaching the listener are both needed, since
                // onClick only runs for a view that can be tapped.
                this.setOnClickListener(this@TestWidgetActivity)
            }
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by equality with the right-hand action bar button; a tap on any other
        // view does nothing.
        when (v) {
            mActionBarViewBinding.layoutActionBarRightTv -> {
                startActivity(MyWidgetsActivity.createIntent(this))
            }
        }
    }

    //-------------------------------事件处理区域--------------------------
    fun handOnClickByBtn1(@Suppress("UNUSED_PARAMETER") v: View) {

    }

    fun handOnClickByBtn2(@Suppress("UNUSED_PARAMETER") v: View) {
        val isWifiEnabled = MyWidgetUtils.isWifiEnabled()
        val isBluetoothEnabled = MyWidgetUtils.isBluetoothEnabled()
        val isSilentMode = MyWidgetUtils.isSilentMode()
        val isAirMode = MyWidgetUtils.isAirMode()
        val screenPercent = MyWidgetUtils.getScreenBrightnessPercent()
        val volumePercent = MyWidgetUtils.getVolumePercent()
        val batteryPercent = MyWidgetUtils.getBatteryPercent()
        val sdCardUseInfo = MyWidgetUtils.getSDCardUseInfo()

        val sb = StringBuilder()
        // Each later line starts with a comma, so the log reads, for example,
        // "WIFI=true,blue=false,isSilent=false" followed by ",isAri=false,screen=…" on the next
        // line.
        sb.append("WIFI=$isWifiEnabled,blue=$isBluetoothEnabled,isSilent=$isSilentMode\n")
        sb.append(",isAri=$isAirMode,screen=$screenPercent,volume=$volumePercent\n")
        sb.append(",battery=$batteryPercent,sd=${sdCardUseInfo.toStr()}")

        LogUtil.i(TAG, "handOnClickByBtn2(),sb=$sb")
    }
}
