/*
 * Runs the app's main screen, where a bottom TabLayout drives a two-page ViewPager2 and a double
 * press of back exits the app. onCreate marks the guide as done and wires the adapter, the tab
 * mediator and the selection listener, in that order. It then passes the launch intent to
 * handNewIntent. onNewIntent and onResume both hand the activity to WorkManager and run its next
 * worker. Companion helpers build intents that reuse a running instance; the widget variant
 * carries a URI string that handNewIntent turns back into an Intent and starts.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.elnelix.speak.R
import cn.elnelix.speak.aw.AwHelper
import cn.elnelix.speak.core.SuperActivityByNoActionBar
import cn.elnelix.speak.databinding.ActMainBinding
import cn.elnelix.speak.databinding.ItemTabMainBinding
import cn.elnelix.speak.fg.TabMainFragment
import cn.elnelix.speak.fg.TabUserFragment
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.task.WorkManager
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil
import cn.nb.base.core.AsyncTask

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ResourceUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MainActivity : SuperActivityByNoActionBar<ActMainBinding>() {
    /**
     * Reads the URI string that createIntentByWidget stores under INTENT_KEY_OF_TARGET_URL,
     * rebuilds it with Intent.parseUri and starts it; an intent that is null, lacks the extra or
     * holds an empty string starts nothing.
     */
    private fun handNewIntent(newIntent: Intent?) {
        fun getTargetIntent(newIntent: Intent?): Intent? {
            if (newIntent != null) {
                if ((newIntent.getStringExtra(INTENT_KEY_OF_TARGET_URL) ?: "").isNotEmpty()) {
                    val targetIntent = Intent.parseUri(newIntent.getStringExtra(INTENT_KEY_OF_TARGET_URL) ?: "", 0)
                    // Removing the key from the rebuilt intent means that, if it points back at
                    // this activity, its arrival does not trigger another redirect.
                    return if (targetIntent?.hasExtra(INTENT_KEY_OF_TARGET_URL) == true) {
                        targetIntent.removeExtra(INTENT_KEY_OF_TARGET_URL)
                        targetIntent
                    } else
                        targetIntent
                }
                return null
            }
            return null
        }

        val targetIntent = getTargetIntent(newIntent)
        if (targetIntent != null) {
            startActivity(targetIntent)

            return
        }
    }

    /**
     * Recolors every tab's custom text and icon, using tab_img_selected for the selected tab and
     * tab_img_normal for the rest, so it must run again after each selection change.
     */
    private fun updateTabLayout(from: String) {
        LogUtil.i(TAG, "updateTabLayout(),from=$from")

        val layoutTabs = mBinding.actMainTabLayout
        val count = layoutTabs.tabCount
        for (i in 0 until count) {
            layoutTabs.getTabAt(i)?.apply {
                customView?.let {
                    val colorTxt = if (isSelected) getColor(R.color.tab_img_selected) else getColor(R.color.tab_img_normal)
                    it.findViewById<TextView>(R.id.tv_tab).setTextColor(colorTxt)
                    val tabImg = it.findViewById<ImageView>(R.id.iv_tab)
                    tabImg.drawable?.setTint(colorTxt)
                }
            }
        }
    }

    /**
     * Returned by genPageName; starts as the home-page name and changes in onTabSelected.
     */
    private var pageName: String = "主页"
    override fun genPageName(): String {
        return pageName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate(),taskId=$taskId,hashCode=${hashCode()}")

        MySpUtils.setGuideHasCompleted(true) //标识已经成功进入主页

        val layoutTabs = mBinding.actMainTabLayout
        val viewPager2 = mBinding.actMainVp2
        val tabAdapter = TabItemAdapter(this)
        viewPager2.adapter = tabAdapter
        // The adapter has two titles, so itemCount is 2 and the bar shows; it would hide only with
        // one page or none.
        layoutTabs.visibility = if (tabAdapter.itemCount <= 1) View.GONE else View.VISIBLE

        // Swiping is off, so pages change only through the tab selection listener below.
        viewPager2.isUserInputEnabled = false
        // On attach the strategy runs once per adapter position, filling the inflated tab view
        // with that position's icon and title.
        TabLayoutMediator(layoutTabs, viewPager2, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.customView = ItemTabMainBinding.inflate(layoutInflater).let {
                it.ivTab.setImageDrawable(tabAdapter.getPageImage(position))
                it.tvTab.text = tabAdapter.getPageTitle(position)
                it.root
            }
        }).attach()
        // Must come after attach() so that the tabs and their custom views exist to be tinted.
        updateTabLayout("onCreate()")
        layoutTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) { //切换viewPager2显示
                mBinding.actMainVp2.setCurrentItem(tab.position, true)

                updateTabLayout("onTabSelected()")
                // Position 0 maps to the home-page name; every other position maps to the
                // profile-page name.
                pageName = if (tab.position == 0) "主页" else "个人中心页"
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        // Handles the launching intent; later intents to a running instance arrive in onNewIntent.
        handNewIntent(intent)
    }

    /**
     * Zero means back has not been pressed yet.
     */
    private var lastClickBackTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first key-down counts (repeatCount 0), so holding back cannot exit. Example: a
        // press at 10000 ms shows the toast; a press at 12000 (gap 2000 ≤ 3500) exits; a press at
        // 14000 after 10000 (gap 4000) shows the toast again. Both branches return true, which
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            if (lastClickBackTime == 0L || (System.currentTimeMillis() - lastClickBackTime > 3500L)) {
                MyToastUtils.showToast("再按一次退出程序")
                lastClickBackTime = System.currentTimeMillis()
            } else {
                TDHelper.exitAppEvent()
                finish()

                // The process exit is posted 500 ms after finish() on the AsyncTask handler.
                AsyncTask.getTaskHandler().postDelayed({ AppUtils.exitApp() }, 500)
                return true
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.i(TAG, "onNewIntent(),taskId=$taskId,hashCode=${hashCode()}")

        // The same inject-then-advance pair runs in onResume; the tag string names which callback
        // triggered it.
        val taskWorker = WorkManager.get()
        taskWorker.injectActivity(this)
        taskWorker.doNextWorker("$TAG->onNewIntent()")

        handNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i(TAG, "onResume(),taskId=$taskId,hashCode=${hashCode()}")

        AwHelper.sendBroadcastByAppStart()
        val taskWorker = WorkManager.get()
        taskWorker.injectActivity(this)
        taskWorker.doNextWorker("$TAG->onResume()")
    }


    /**
     * The length of titleArray sets the page count. Position 0 builds TabMainFragment and any
     * other position builds TabUserFragment; getPageTitle indexes the array directly, so a
     * position outside 0..1 throws.
     */
    private class TabItemAdapter(act: FragmentActivity) : FragmentStateAdapter(act) {
        private val titleArray = arrayOf("首页", "我的")

        override fun getItemCount(): Int {
            return titleArray.size
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) TabMainFragment() else TabUserFragment()
        }

        fun getPageTitle(pos: Int): String {
            return titleArray[pos]
        }

        fun getPageImage(position: Int): Drawable {
            return if (position == 0) getStateDrawable(R.drawable.if_tab_main, R.drawable.if_tab_main_selected)
                else getStateDrawable(R.drawable.if_tab_user, R.drawable.if_tab_user_selected)
        }
    }

    override fun inflateBodyViewBinding(): ActMainBinding {
        return ActMainBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * A StateListDrawable uses the first state set that matches, in the order added: pressed
         * or selected shows the second drawable, and enabled or any other state shows the first.
         * An id of -1 leaves that state with no drawable.
         */
        private fun getStateDrawable(idNormal: Int, idPressed: Int): StateListDrawable {
            val drawable = StateListDrawable()
            val normal = if (idNormal == -1) null else ResourceUtils.getDrawable(idNormal)
            val pressed = if (idPressed == -1) null else ResourceUtils.getDrawable(idPressed)
            drawable.addState(intArrayOf(android.R.attr.state_pressed), pressed)
            drawable.addState(intArrayOf(android.R.attr.state_selected), pressed) // View.SELECTED_STATE_SET
            drawable.addState(intArrayOf(android.R.attr.state_enabled), normal)
            drawable.addState(intArrayOf(), normal)
            return drawable
        }

        /**
         * With CLEAR_TOP plus SINGLE_TOP, an instance already in the task keeps running:
         * activities above it are finished and it receives onNewIntent.
         */
        fun addSingleTaskFlags(it: Intent) {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        /**
         * Returns false if the stack lookup throws.
         */
        fun checkMainActivityIsExists(): Boolean {
            return try {
                ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
            } catch (e: Exception) {
                false
            }
        }

        fun createIntentByNormal(ctx: Context): Intent {
            return Intent(ctx, MainActivity::class.java).apply {
                addSingleTaskFlags(this)
            }
        }

        private const val INTENT_KEY_OF_TARGET_URL = "_target_intent_url_"
        /**
         * targetIntentUrl must be an Intent URI string that Intent.parseUri in handNewIntent can
         * read back.
         */
        fun createIntentByWidget(ctx: Context, targetIntentUrl: String): Intent {
            return Intent(ctx, MainActivity::class.java).apply {
                addSingleTaskFlags(this)
                this.putExtra(INTENT_KEY_OF_TARGET_URL, targetIntentUrl)
            }
        }
    }
}
