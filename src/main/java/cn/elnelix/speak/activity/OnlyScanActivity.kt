/*
 * Shows a card stack of two built-in teachers over a row of topic tabs, and almost every tap on it
 * closes the screen. onCreate configures CardLayoutHelper on rvCard, wires the card adapter and
 * its listeners, then calls startLoadData to fill teacherList and build the tabs. teacherList is
 * shared state: the card helper reads it through its data-source lambda, the adapter was created
 * with it, and swipe-state callbacks both append to it and rewrite its avatar flags.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.elnelix.speak.R
import cn.elnelix.speak.adapter.CardAdapter
import cn.elnelix.speak.core.SuperActivityByNoActionBar
import cn.elnelix.speak.databinding.ActOnlyScanBinding
import cn.elnelix.speak.databinding.ItemTabCakeBinding
import cn.elnelix.speak.fg.MainLabelTabFragment
import cn.elnelix.speak.kt.getDpInt
import cn.elnelix.speak.model.response.TabTitleResponse
import cn.elnelix.speak.model.response.TeacherResponse
import cn.elnelix.speak.widget.anim.CardLayoutHelper
import cn.elnelix.speak.widget.anim.SwipeListener
import cn.nb.base.bus.LogUtil

import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OnlyScanActivity: SuperActivityByNoActionBar<ActOnlyScanBinding>() {

    companion object {
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, OnlyScanActivity::class.java)
        }
    }

    /**
     * Assigned at the start of onCreate, before setConfig reads it; touching it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardConfig: CardLayoutHelper.CardConfig
    private val pagerAdapter by lazy { MainListPageAdapter(this) }
    private val cardLayoutHelper: CardLayoutHelper<TeacherResponse> by lazy { CardLayoutHelper() }
    /**
     * The adapter and the card helper's data source are given the same teacherList object, so
     * index 0 is the top card for both.
     */
    private val cardAdapter: CardAdapter by lazy { CardAdapter(teacherList) }
    private var teacherList = mutableListOf<TeacherResponse>()

    /**
     * Runs from startLoadData, after the cards are filled, so the tab strip appears only once data
     * is loaded.
     */
    private fun initTab() {
        mBinding.run {
            // The adapter must be set before TabLayoutMediator.attach(), which throws if the
            // ViewPager2 has no adapter.
            discoverViewPager.adapter = pagerAdapter
            // Each tab gets an inflated custom view whose text is the name of the TabTitleResponse
            // at the same position.
            TabLayoutMediator(actMainTabLayout, discoverViewPager) { tab, position ->
                val itemMainTabBinding = ItemTabCakeBinding.inflate(layoutInflater)
                tab.customView = itemMainTabBinding.root
                itemMainTabBinding.tvTab.text = pagerAdapter.getPageTitle(position).name
            }.attach()

            // Colours the tabs once right after attach, when the first tab is already selected,
            // since the listener below fires only on later changes.
            updateTabLayout("initView")
            actMainTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only the first tab keeps the user here; choosing any other tab closes the
                    // activity.
                    if (tab.position == 0) {
                        discoverViewPager.setCurrentItem(tab.position, true)
                        updateTabLayout("onTabSelected()")
                    }else {
                        finish()
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}

                override fun onTabUnselected(tab: TabLayout.Tab) {}
            })
        }
    }

    /**
     * The from argument is only logged. Each tab that has a custom view gets white text and
     * choose_tab_bg when selected, or grey text and un_choose_tab_bg when not.
     */
    internal fun updateTabLayout(from: String) {
        LogUtil.i(TAG, "updateTabLayout(),from=$from")
        mBinding.run {
            for (i in 0 until actMainTabLayout.tabCount) {
                actMainTabLayout.getTabAt(i)?.customView?.let { view ->
                    actMainTabLayout.getTabAt(i)?.let {
                        val textColor = if (it.isSelected) ContextCompat.getColor(this@OnlyScanActivity, R.color.white) else Color.parseColor("#AAAFB9")
                        view.findViewById<TextView>(R.id.tv_tab).apply {
                            setTextColor(textColor)
                            background =
                                if (it.isSelected)
                                    ContextCompat.getDrawable(this@OnlyScanActivity, R.drawable.choose_tab_bg)
                                else
                                    ContextCompat.getDrawable(this@OnlyScanActivity, R.drawable.un_choose_tab_bg)
                        }
                    }
                }
            }
        }
    }

    /**
     * state = 1 滑动时
     * state = 0 正常
     */
    fun changeTeacherAvatarVisible(state: Int = 0) {
        // Clears every flag first, then re-enables by index. With two teachers, state 0 leaves
        // only index 0 showing, state 1 shows indices 0 and 1, and any other value hides all.
        teacherList.forEachIndexed { index, teacherResponse ->
            teacherResponse.showAvatar = false
            if (state == 1 && index <= 1) teacherResponse.showAvatar = true
            if (state == 0 && index == 0) teacherResponse.showAvatar = true
        }
        // Rebinds every card so the changed flags reach items already on screen.
        cardAdapter.notifyItemRangeChanged(0, teacherList.size)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardConfig = CardLayoutHelper.CardConfig()
            .setVisibleCount(count = 2)
            .setCardHeight(80f)
            .setCardMargin(0f.getDpInt())
            .setScaleStep(scaleStep = 0.2f)
            .setDuration(durationMillis = 200)

        cardLayoutHelper.apply {
            setConfig(cardConfig)
            // Without an item animator, the range-change notifications rebind cards in place
            // instead of running RecyclerView's default change animation.
            mBinding.rvCard.itemAnimator = null
            attachRecyclerView(mBinding.rvCard)
            // The lambda returns the live list on every call, so later additions are seen without
            // re-registering.
            setDataProvider { teacherList }
            setSwipeListener(object : SwipeListener {
                override fun onSwipe(dx: Float, dy: Float) { }
                override fun onStateChanged(state: CardLayoutHelper.CardState) {
                    if (state == CardLayoutHelper.CardState.LEAVE_ANIM) {
                        // When a card starts its leave animation, its item is appended to the end
                        // so the stack keeps cycling; the same object is then held at two indexes.
                        teacherList.add(teacherList[0])
                        cardAdapter.notifyItemInserted(teacherList.size - 1)
                    } else if (state == CardLayoutHelper.CardState.IDLE) {
                        // At rest only the top card shows its avatar.
                        changeTeacherAvatarVisible()
                    } else if (state == CardLayoutHelper.CardState.SWIPE) {
                        // While dragging, the top two cards show avatars, so the card underneath
                        // is already marked as it is uncovered.
                        changeTeacherAvatarVisible(1)
                    }
                }
            })
        }

        mBinding.rvCard.adapter = cardAdapter
        // Starting a chat and playing a voice both just close the screen; clickLeaveTime reuses
        // the txtLeaveTime click handler, which does the same.
        cardAdapter.setChatListener(object : CardAdapter.ChatListener {
            override fun startChat(position: Int) {
                finish()
            }

            override fun teacherVoice(position: Int) {
                finish()
            }

            override fun clickLeaveTime() {
                mBinding.txtLeaveTime.performClick()
            }
        })

        // The label is a fixed text, and tapping it also closes the screen.
        mBinding.txtLeaveTime.text = "5分钟"
        mBinding.txtLeaveTime.setOnClickListener { finish() }

        startLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy() so that animations still running in the adapter are
        // stopped.
        cardAdapter.cancelAnim()
    }

    override fun inflateBodyViewBinding(): ActOnlyScanBinding = ActOnlyScanBinding.inflate(layoutInflater)

    /**
     * Takes the clicked View only to match a click-handler signature and ignores it.
     */
    fun onlyScan(v: View) = finish()

    /**
     * Fills the list with two fixed teachers; the last two strings of each are the card's gradient
     * start and end colours.
     */
    fun startLoadData() {
        teacherList.add(
            TeacherResponse(
                1,
                null,
                "",
                "",
                "Lia",
                "I'm Lia, your fun and lively friend from sunny LA.",
                "热情,美音",
                "Los Angeles, California",
                "",
                "#296DB1",   // 渐变开始色
                "#77BCEA"    // 渐变结束色
            )
        )

        teacherList.add(
            TeacherResponse(
                2,
                null,
                "",
                "",
                "Ryan",
                "I'm Ryan, bringing Texas charm to your journey!",
                "幽默,美音",
                "Austin, Texas",
                "",
                "#7F5700",   // 渐变开始色
                "#DFBE28"    // 渐变结束色
            )
        )
        cardAdapter.notifyItemInserted(0)
        // Sets the avatar flags for the resting state, so only Lia's card shows an avatar at
        // first.
        changeTeacherAvatarVisible()
        initTab()
        pagerAdapter.notifyItemInserted(0)
    }

    /**
     * Backs the tab pager: one MainLabelTabFragment per topic, six pages in all.
     */
    private class MainListPageAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {
        var tabTitleList: List<TabTitleResponse> = mutableListOf(
            TabTitleResponse(-1, "美食"),
            TabTitleResponse(-2, "旅行"),
            TabTitleResponse(-3, "爱好"),
            TabTitleResponse(-4, "他们"),
            TabTitleResponse(-5, "自己"),
            TabTitleResponse(-5, "职业"),
        )
        override fun createFragment(position: Int): Fragment {
            val fragment = MainLabelTabFragment()
            val bundle = Bundle()
            // The topic is passed as JSON under key_topic_info, so the fragment gets both the id
            // and the name.
            bundle.putString("key_topic_info", GsonUtils.toJson(tabTitleList[position]))
            fragment.arguments = bundle
            return fragment
        }
        override fun getItemCount() = tabTitleList.size

        /**
         * Returns the whole TabTitleResponse rather than a string; an index outside 0 to 5 throws
         * IndexOutOfBoundsException.
         */
        fun getPageTitle(pos: Int) =  tabTitleList[pos]
    }
}
