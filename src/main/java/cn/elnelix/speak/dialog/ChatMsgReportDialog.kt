/*
 * Shows a message report dialog with one tabbed page for each of TITLE_A, TITLE_B and TITLE_C that
 * is enabled in the chat settings. create stores the FragmentManager and the starting title on the
 * instance, but puts the message in a companion field, so it must run before initViews reads that
 * field. The adapter builds one fragment per enabled title and passes the message to it as JSON.
 * TabLayoutMediator links the tabs to the pager, and updateTabLayout restyles the tabs whenever
 * the selection changes.
 */
package cn.elnelix.speak.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatMsgReportBinding
import cn.elnelix.speak.databinding.ItemTabLayoutByHtTopicTipsBinding
import cn.elnelix.speak.fg.ChatMsgReportTabAFragment
import cn.elnelix.speak.fg.ChatMsgReportTabBFragment
import cn.elnelix.speak.fg.ChatMsgReportTabCFragment
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import cn.nb.base.utils.MyGsonUtils

import com.blankj.utilcode.util.ClickUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ChatMsgReportDialog : SuperDialog<DgChatMsgReportBinding>() {
    override fun inflateViewBinding(): DgChatMsgReportBinding {
        return DgChatMsgReportBinding.inflate(layoutInflater)
    }

    override fun genPageName(): String {
        return "语法发音润色弹窗"
    }

    override fun needFullScreen(): Boolean {
        return false
    }

    companion object {

        const val TITLE_A = "语法"
        const val TITLE_B = "发音"
        const val TITLE_C = "润色"

        const val KEY_MSG_RIGHT_INFO = "_data_msg_info_"
        const val KEY_FIRST_SEL_TITLE = "_first_sel_title_"

        /**
         * Shared by every instance: each create call overwrites it and initViews reads it, so the
         * dialog shows the message from the latest create call. While it is null, initViews sets
         * up only the close button.
         */
        private var tmpMsgRightInfo: MsgRightInfo? = null

        /**
         * Titles always come in the order A, B, C and only when their flag equals 1. For example,
         * with yuFaState 0 and the other two flags 1, the result is [TITLE_B, TITLE_C]. With every
         * flag off, the list is empty and the pager has no pages.
         */
        fun tabTitleLst(): List<String> {
            val tmpList = ArrayList<String>()
            val chatSettingInfo = MySpUtils.getChatSettingInfo()
            val isYuFa = chatSettingInfo.yuFaState == 1
            val isFaYin = chatSettingInfo.faYinState == 1
            val isRunSe = chatSettingInfo.runSeState == 1
            if (isYuFa) {
                tmpList.add(TITLE_A)
            }
            if (isFaYin) {
                tmpList.add(TITLE_B)
            }
            if (isRunSe) {
                tmpList.add(TITLE_C)
            }
            return tmpList
        }

        fun create(
            fm: FragmentManager,
            msgRightInfo: MsgRightInfo,
            selTitle: String
        ): ChatMsgReportDialog {
            val tmpDialog = ChatMsgReportDialog()
            tmpDialog.fm = fm
            tmpMsgRightInfo = msgRightInfo
            tmpDialog.selTitle = selTitle
            return tmpDialog
        }
    }

    private var selTitle: String = TITLE_A

    private val mViewPager2: ViewPager2 by lazy {
        mBinding.dgCmrVp2
    }

    private val mTabLayout: TabLayout by lazy {
        mBinding.dgCmrTabLayout
    }

    private class TabAdapterByMsgReport(
        fg: Fragment,
        private val msgRightInfo: MsgRightInfo,
        private val firstSelTitle: String
    ) : FragmentStateAdapter(fg) {
        /**
         * Read once, on first access, from the settings as they are at that moment. initViews
         * triggers it through findIndexPos, so page count and titles stay fixed from then on.
         */
        private val titleArray: List<String> by lazy { tabTitleLst() }

        override fun createFragment(position: Int): Fragment {
            val title = titleArray[position]
            // Any title that is neither TITLE_A nor TITLE_B falls through to the TabC fragment.
            val fgTmp: Fragment = if (title == TITLE_A) {
                ChatMsgReportTabAFragment()
            } else if (title == TITLE_B) {
                ChatMsgReportTabBFragment()
            } else {
                ChatMsgReportTabCFragment()
            }
            // Each page gets the message as JSON plus the title the dialog opened on, so a page
            // the state adapter recreates receives the same inputs.
            fgTmp.arguments = Bundle().apply {
                putString(KEY_MSG_RIGHT_INFO, MyGsonUtils.getGson().toJson(msgRightInfo))
                putString(KEY_FIRST_SEL_TITLE, firstSelTitle)
            }
            return fgTmp
        }

        fun findIndexPos(title: String): Int {
            return titleArray.indexOf(title)
        }

        override fun getItemCount(): Int {
            return titleArray.size
        }

        fun getPageTitle(pos: Int): String {
            return titleArray[pos]
        }
    }

    override fun initViews() {
        ClickUtils.applySingleDebouncing(mBinding.dgCmrCloseIv) {
            closeSelf()
        }
        // Returning here leaves the pager without an adapter, so the tab layout stays empty.
        if (tmpMsgRightInfo == null) {
            return
        }
        val msgRightInfo = tmpMsgRightInfo!!
        val tabAdapterByMsgReport = TabAdapterByMsgReport(this, msgRightInfo, selTitle)
        statInfo.addProp("option", selTitle)
        ChatStatEventInfo.statUiView(statInfo)
        // A title that is not among the enabled tabs gives -1, which falls back to the first page.
        // For example, selTitle TITLE_A with grammar disabled opens index 0, which is TITLE_B.
        var indexOf = tabAdapterByMsgReport.findIndexPos(selTitle)
        indexOf = if (indexOf < 0) 0 else indexOf
        // The adapter must be set before setCurrentItem, or the index has no pages to land on.
        // Passing false jumps to the page without animation.
        mViewPager2.adapter = tabAdapterByMsgReport
        mViewPager2.setCurrentItem(indexOf, false)

        // attach() creates one tab per page and gives each a custom view whose tv_tab shows the
        // page title. updateTabLayout relies on these custom views being present.
        TabLayoutMediator(mTabLayout, mViewPager2) { tab, position ->
            val tabLayoutBy = ItemTabLayoutByHtTopicTipsBinding.inflate(layoutInflater)
            tab.customView = tabLayoutBy.root
            tabLayoutBy.tvTab.text = tabAdapterByMsgReport.getPageTitle(position)
        }.attach()

        // Applies the first styling once the tabs exist, because the listener added below only
        // reacts to later selections.
        updateTabLayout("onCreate()")

        // Only selection matters here. It moves the pager with animation, then restyles every tab,
        // not just the chosen one.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewPager2.setCurrentItem(tab.position, true)
                updateTabLayout("onTabSelected()")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Skips tabs that have no custom view. The selected tab gets black bold text and a visible
     * flag_vv. Other tabs get grey regular text and flag_vv set to INVISIBLE rather than GONE, so
     * every tab keeps the same height.
     */
    private fun updateTabLayout(from: String) {
        LogUtil.i(TAG, "updateTabLayout(),from=$from")
        val tabLayout = mTabLayout
        val tabCount = tabLayout.tabCount

        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            val customView = tab.customView ?: continue

            val isSelected = tab.isSelected
            val selColor = if (isSelected) Color.BLACK else Color.parseColor("#AAAFB9")

            //文字
            val itemTvTab: TextView = customView.findViewById(R.id.tv_tab)
            itemTvTab.setTextColor(selColor)
            //粗细
            val typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            itemTvTab.typeface = typeface
            //下标
            val flagVv: View = customView.findViewById(R.id.flag_vv)
            flagVv.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }
}
