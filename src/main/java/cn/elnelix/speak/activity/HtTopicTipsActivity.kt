/*
 * Shows a topic's tips as three swipeable fragment pages under a tab strip. createIntent packs the
 * topic name and id as extras. onCreate reads the name for the action bar title and the stat
 * event, and initViews passes the id through the adapter into every page's arguments.
 * TabLayoutMediator builds one custom tab view per page, and updateTabLayout restyles all of them
 * from each tab's selected state at start-up and after every tab selection.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActHtTopicTipsBinding
import cn.elnelix.speak.databinding.ItemTabLayoutByHtTopicTipsBinding
import cn.elnelix.speak.fg.HtTopicTipsTabAFragment
import cn.elnelix.speak.fg.HtTopicTipsTabBFragment
import cn.elnelix.speak.fg.HtTopicTipsTabCFragment
import cn.elnelix.speak.model.chat.TopicInfo
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.nb.base.bus.LogUtil

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HtTopicTipsActivity : SuperActivityByDefaultActionBar<ActHtTopicTipsBinding>() {
    companion object {
        /**
         * The extra keys here must match the ones read back in onCreate and initViews.
         */
        fun createIntent(ctx: Context, topicInfo: TopicInfo): Intent {
            return Intent(ctx, HtTopicTipsActivity::class.java).apply {
                putExtra("_topic_title_", topicInfo.name)
                putExtra("_topic_id_", topicInfo.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title falls back to an empty string, so the action bar and the stat property
        // never get null.
        val topicTitle = intent.getStringExtra("_topic_title_") ?: ""
        abSetTitleTextStr(topicTitle)
        setRootBgColor(0xFFF6F6F6.toInt())

        initViews()

        // The title is added as a property before the page-view event is sent, so the event
        // carries it.
        statInfo.addProp("second_topic_title", topicTitle)
        ChatStatEventInfo.statUiView(statInfo)
    }

    private fun initViews() {
        val vp2: ViewPager2 = mBinding.actHttVp2
        val tab = mBinding.actHttTabLayout
        // A missing id defaults to 0, and that value is still handed to every page.
        val topicId = intent.getLongExtra("_topic_id_", 0)
        val pageAdapter = TabAdapterByTopicTips(this, topicId)

        vp2.adapter = pageAdapter
        // The adapter always has three titles, so the strip is shown; it is hidden only if the
        // adapter has one page or none.
        tab.visibility =
            if (pageAdapter.itemCount <= 1) View.GONE else View.VISIBLE

        // Once attached, this runs for each position, inflating a fresh item layout and labelling
        // it from the adapter's title array.
        TabLayoutMediator(tab, vp2) { tab, position ->
            val itemBinding = ItemTabLayoutByHtTopicTipsBinding.inflate(layoutInflater)
            tab.setCustomView(itemBinding.root)
            itemBinding.tvTab.text = pageAdapter.getPageTitle(position)
        }.attach()

        // Runs right after attach so the initially selected tab is styled before any selection
        // event arrives.
        updateTabLayout("onCreate()")
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mBinding.actHttVp2.setCurrentItem(tab.position, true)
                // Only selection triggers a restyle, because updateTabLayout repaints every tab,
                // including the one just unselected.
                updateTabLayout("onTabSelected()")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun inflateBodyViewBinding() = ActHtTopicTipsBinding.inflate(layoutInflater)

    override fun genPageName(): String = "话题常用词句"

    /**
     * Walks every tab and skips any without a custom view. A selected tab gets black bold text and
     * a visible flag, and every other tab gets grey regular text.
     */
    private fun updateTabLayout(from: String) {
        LogUtil.i(TAG, "updateTabLayout(),from=$from")
        val tab = mBinding.actHttTabLayout
        val tabCount = tab.tabCount
        for (i in 0..<tabCount) {
            val tabAt = tab.getTabAt(i) ?: continue
            val customView = tabAt.customView ?: continue
            val isCheckedTab = tabAt.isSelected
            val tabColor =
                if (isCheckedTab) Color.BLACK else Color.parseColor("#AAAFB9")
            val tabTextStyle =
                if (isCheckedTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

            val tv = customView.findViewById<TextView>(R.id.tv_tab)
            tv.setTextColor(tabColor)
            tv.typeface = tabTextStyle
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab's size does not
            // change when selection moves.
            customView.findViewById<View>(R.id.flag_vv).visibility =
                if (isCheckedTab) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * FragmentStateAdapter creates a page only when its position is first needed.
     */
    private class TabAdapterByTopicTips(act: FragmentActivity, private val talkId: Long) :
        FragmentStateAdapter(act) {
        private val titleArray = arrayOf("单词", "短语", "句子")

        override fun getItemCount(): Int {
            return titleArray.size
        }

        override fun createFragment(position: Int): Fragment {
            val f: Fragment
            // Every position from 2 upward gets the C fragment; with three items only 0, 1 and 2
            // occur.
            when (position) {
                0 -> f = HtTopicTipsTabAFragment()
                1 -> f = HtTopicTipsTabBFragment()
                else -> f = HtTopicTipsTabCFragment()
            }

            // Each page receives the topic id under "_talk_id_", whichever fragment class it is.
            f.arguments = Bundle().apply {
                putLong("_talk_id_", talkId)
            }
            return f
        }

        /**
         * pos must be 0 to 2, or the array lookup throws.
         */
        fun getPageTitle(pos: Int): String {
            return titleArray[pos]
        }
    }
}
