/*
 * Runs the home page: a swipeable stack of teacher cards, a tab strip whose pages come from tab
 * titles, a talk-time counter and a daily reward dialog. observe() connects the HomePageModel
 * LiveData to the fragment. Teacher data fills teacherList, which CardAdapter and the
 * CardLayoutHelper data provider share. Tab titles rebuild the pager through initTab. dayTask
 * chooses between the reward dialog and the guide animation. Swipe states rotate cards and publish
 * the front teacher to the shared teacherId LiveData, which onResume and the chat screen rely on.
 * While MySpUtils.homeGuideHasCompleted is false, a copy of the last teacher is put in front as a
 * guide card.
 */
package cn.elnelix.speak.fg

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.activity.LoginQuickActivity
import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.activity.viewmodel.HomePageModel.Companion.teacherId
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.adapter.CardAdapter
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.OnDialogStateChangeListener
import cn.elnelix.speak.core.mvvm.BaseVmDbFragment
import cn.elnelix.speak.databinding.FgMainBinding
import cn.elnelix.speak.databinding.ItemTabCakeBinding
import cn.elnelix.speak.dialog.ChatTimeDesDialog
import cn.elnelix.speak.dialog.ChatTimeDesV1Dialog
import cn.elnelix.speak.dialog.GetRewardsDialog
import cn.elnelix.speak.kt.getDpInt
import cn.elnelix.speak.model.chat.ChatExtParam
import cn.elnelix.speak.model.response.TabTitleResponse
import cn.elnelix.speak.model.response.TeacherResponse
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.widget.anim.CardLayoutHelper
import cn.elnelix.speak.widget.anim.SwipeListener
import cn.nb.base.bus.LogUtil

import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TabMainFragment : BaseVmDbFragment<HomePageModel, FgMainBinding>() {
    /**
     * The adapter receives this same list instance, so clearing and refilling it changes what the
     * adapter reports without building a new adapter.
     */
    private val tabTitleList = mutableListOf<TabTitleResponse>()
    private val pagerAdapter by lazy {
        MainListPageAdapter(childFragmentManager, lifecycle, tabTitleList)
    }

    private var getRewardsDialog: GetRewardsDialog? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Runs after every tab title update. Re-setting the adapter makes ViewPager2 rebuild its pages
     * from the refreshed list, and a fresh mediator recreates the tabs.
     */
    private fun initTab() {
        val mViewPager2 = dataBinding.discoverViewPager
        tabLayoutMediator?.detach()
        tabSelectedListener?.let { dataBinding.actMainTabLayout.removeOnTabSelectedListener(it) }
        mViewPager2.adapter = pagerAdapter

        // Each tab gets an inflated ItemTabCakeBinding as its custom view; updateTabLayout relies
        // on that view containing tv_tab.
        val mTabLayoutMediator = TabLayoutMediator(dataBinding.actMainTabLayout, mViewPager2) { tab, position ->
            val itemTabCakeBinding = ItemTabCakeBinding.inflate(layoutInflater)
            tab.customView = itemTabCakeBinding.root
            itemTabCakeBinding.tvTab.text = pagerAdapter.getPageTitle(position).name
        }
        mTabLayoutMediator.attach()
        tabLayoutMediator = mTabLayoutMediator
        // Colours are applied right after attach so the initially selected tab is highlighted
        // before any selection event arrives.
        updateTabLayout("initView")
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Moves the pager with a smooth scroll, then recolours every tab so only the new
                // selection is highlighted.
                dataBinding.discoverViewPager.setCurrentItem(tab.position, true)
                updateTabLayout("onTabSelected()")
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        }
        tabSelectedListener = listener
        dataBinding.actMainTabLayout.addOnTabSelectedListener(listener)
    }

    /**
     * getRewardsDialog guards against stacking dialogs when dayTask fires again, for example on
     * each onResume. It is cleared only by the dayTask observer when the task is not pending or
     * the page is not resumed.
     */
    private fun showRewardDialog(talkTime: Int) {
        if(getRewardsDialog!=null){
            return
        }
        TDHelper.setRewardEvent("每日奖励", "主页", "展示奖励", "每日奖励", talkTime)
        val dialog = GetRewardsDialog.create(childFragmentManager, 1, talkTime)

        dialog.mDialogStateChangeListener = object : OnDialogStateChangeListener {
            override fun onBtnClick(type: ButtonType, result: Bundle) {
                when (type) {
                    ButtonType.OK -> {
                        // A missing "type" counts as 2, which closes the dialog and runs the guide
                        // instead of claiming a reward.
                        val operateType = result.getInt("type", 2)
                        //主页，每日，领取按钮
                        if (operateType == 2) {
                            dialog.closeSelf()
                            autoAnimGuide("奖励达到上限")
                            return
                        }
                        val maxTalkTime = viewModel.dayTask.value?.max_talk_time
                        // When the limit is known and the stored time already reaches it, the
                        // dialog switches to view 2 without a request. For example, max 1800 and
                        // stored 1800 gives changeView(2). A null dayTask leaves maxTalkTime null,
                        // so the claim proceeds.
                        val checkTimeOver = maxTalkTime != null && MySpUtils.user.proxyGetTalkTime() >= maxTalkTime
                        if (checkTimeOver) {
                            dialog.changeView(2)
                            return
                        }
                        // On success the callback receives the new total talk time. The old total
                        // is read before it is stored so the counter can animate from old to new.
                        viewModel.getRewards(1, success = {
                            TDHelper.setRewardEvent("每日奖励", "主页", "领取奖励", "每日奖励", talkTime)
                            TDHelper.setRewardDurationEvent(talkTime)
                            TDHelper.createUserAddEvent("toal_daily_rewad_cnt",1)
                            TDHelper.createUserAddEvent("toal_daily_rewad_dur",talkTime)
                            dialog.closeSelf()
                            autoAnimGuide("领取任务完成")
                            val beforeTime = MySpUtils.user.proxyGetTalkTime()
                            val afterTime = it
                            MySpUtils.user.proxySetTalkTime(time = afterTime, from = "每日奖励")
                            lifecycleScope.launch {
                                // The 500 ms wait lets the dialog close before the counter rolls
                                // from beforeTime to afterTime over 3000 ms.
                                delay(500)
                                dataBinding.txtLeaveTime.setDuration(3000)
                                dataBinding.txtLeaveTime.setNumberString(beforeTime, afterTime)
                            }
                        }, fail = { //领取失败
                            dialog.closeSelf()
                            autoAnimGuide("领取任务失败")
                        })
                    }
                    else -> {

                    }
                }
            }

        }
        // The reference is stored before showing so any dayTask emission during display hits the
        // guard.
        getRewardsDialog = dialog
        dialog.startShow()
    }

    /**
     * -1 requests the list without a specific teacher; onResume passes the id of the current front
     * teacher.
     */
    private fun startLoadTeacherData(teacherId: Long = -1L, isShowLoading: Boolean = false) {
        viewModel.getTeacherList(teacherId, isShowLoading)
    }

    private fun startLoadTopTitle() {
        viewModel.getTopTitleList()
    }

    private val cardLayoutHelper by lazy {
        CardLayoutHelper<TeacherResponse>()
    }
    private lateinit var cardConfig: CardLayoutHelper.CardConfig
    private val cardAdapter by lazy {
        CardAdapter(teacherList)
    }

    private val teacherList = mutableListOf<TeacherResponse>()

    private val chatTimeDesDialog by lazy {
        ChatTimeDesDialog(requireActivity())
    }
    private val audioHelper by lazy {
        AudioPlayer.getInstance(requireActivity())
    }

    override fun genPageName(): String {
        return "主页"
    }

    /**
     * Clearing teacherId makes the chatTimeChange observer ignore updates until a new list
     * publishes a front teacher. Both requests then reload with a loading indicator.
     */
    override fun handOnRetryClick() {
        super.handOnRetryClick()
        teacherId.value = null
        startLoadTeacherData(isShowLoading = true)
        startLoadTopTitle()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ChatStatEventInfo.statUiView(statInfo)
        dataBinding.vm = viewModel
        audioHelper.attachLifecycle(this)
        // Two cards are visible, each one behind shrinks by 0.2, and animations run in 200 ms.
        // autoAnimGuide raises the duration to 1000 and the guide swipe sets it back to 200.
        cardConfig = CardLayoutHelper.CardConfig()
            .setVisibleCount(2)
            .setCardHeight(80f)
            .setCardMargin(0f.getDpInt())
            .setScaleStep(0.2f)
            .setDuration(200)
        cardLayoutHelper.setConfig(cardConfig)
        cardLayoutHelper.attachRecyclerView(dataBinding.rvCard)
        // The provider returns the same mutable list the adapter holds, so the helper and adapter
        // see the same rotations.
        cardLayoutHelper.setDataProvider {
            teacherList
        }
        cardLayoutHelper.setSwipeListener(object : SwipeListener {
            override fun onStateChanged(state: CardLayoutHelper.CardState) {
                // During the guide, the first leave animation only marks the guide done and
                // restores the speed, so the guide copy is not recycled. After that, the front
                // teacher is appended to the end so the stack loops.
                if (state == CardLayoutHelper.CardState.LEAVE_ANIM) {
                    if (!MySpUtils.homeGuideHasCompleted) {
                        cardConfig.setDuration(200)
                        MySpUtils.homeGuideHasCompleted = true
                    } else {
                        teacherList.add(teacherList[0])
                        cardAdapter.notifyItemInserted(teacherList.size - 1)
                    }
                } else if (state == CardLayoutHelper.CardState.IDLE) {
                    if (teacherList.size > 0) {
                        teacherId.postValue(teacherList[0])
                    }
                    audioHelper.pause()
                    changeTeacherAvatarVisible()
                } else if (state == CardLayoutHelper.CardState.SWIPE) {
                    // While dragging, avatars on the top two cards show so the card underneath is
                    // revealed.
                    changeTeacherAvatarVisible(1)
                }
            }

            override fun onSwipe(dx: Float, dy: Float) {
            }

        })
        dataBinding.rvCard.adapter = cardAdapter
        // Without an item animator, the notify calls from rotation and avatar toggles redraw
        // without RecyclerView's default change animations.
        dataBinding.rvCard.itemAnimator=null
        cardAdapter.setChatListener(object : CardAdapter.ChatListener {
            // The card's time button reuses the header's click handler so both open the same
            // dialog.
            override fun clickLeaveTime() {
                dataBinding.layoutLeaveTime.performClick()
            }

            override fun startChat(position: Int) {
                when {
                    // Temporary users are sent to quick login. Others have the teacher recorded in
                    // stats and published as teacherId before ChatActivity opens.
                    MySpUtils.user.isTempUser -> {
                        startActivity(LoginQuickActivity.startLoginIntent(requireActivity(), "首页"))
                    }
                    else -> {
                        teacherList.get(position).name?.let {
                            TDHelper.createUserUniqueAppendEvent("teacher_lists", it)
                            TDHelper.createUserSetEvent("last_teacher", it)
                        }
                        teacherId.postValue(teacherList[position])
                        val extParam = ChatExtParam.create()
                        startActivity(ChatActivity.createIntent(requireActivity(), extParam))
                    }
                }
            }

            override fun teacherVoice(position: Int) {
                // Acts as a toggle: a tap while anything is playing pauses it; otherwise it plays
                // this teacher's call audio.
                if (audioHelper.checkIsPlaying()) {
                    audioHelper.pause()
                } else {
                    audioHelper.startPlay(teacherList[position].call)
                }
            }
        })
        dataBinding.layoutLeaveTime.setOnClickListener {
            // max_talk_time is converted to minutes by integer division, so 1830 gives 30. A
            // missing dayTask gives 0.
            val maxTalkTime = (viewModel.dayTask.value?.max_talk_time ?: 0) / 60
            val nowTalkTime = MySpUtils.user.proxyGetTalkTimeByMinuteText()
            val dialog = ChatTimeDesV1Dialog.create(
                childFragmentManager,
                nowTalkTime,
                maxTalkTime
            )
            dialog.startShow()

        }

    }

    /**
     * Runs once the reward dialog closes or none is needed. After one second, and only if the
     * guide is unfinished, cards exist and the helper can animate, it slows animations to 1000 ms.
     * It then reveals the top two avatars and, 100 ms later, calls restoreCards.
     */
    fun autoAnimGuide(from: String) {
        LogUtil.i(TAG, "task from = $from")
        lifecycleScope.launch {
            delay(1000)
            if (!MySpUtils.homeGuideHasCompleted && teacherList.size > 0 && cardLayoutHelper.canAnimate()) {
                cardConfig.setDuration(1000)
                changeTeacherAvatarVisible(1)
                delay(100)
                cardLayoutHelper.restoreCards()
            }
        }
    }

    /**
     * state 0 只有第一个显示，1，前两个显示
     */
    public fun changeTeacherAvatarVisible(state: Int = 0) {
        // Every item is reset first, so a state other than 0 or 1 hides all avatars. The whole
        // list is then redrawn.
        teacherList.onEachIndexed { index, teacherResponse ->
            teacherResponse.showAvatar = false
            if (state == 1 && index <= 1) {
                teacherResponse.showAvatar = true
            }
            if (state == 0 && index == 0) {
                teacherResponse.showAvatar = true
            }

        }
        cardAdapter.notifyItemRangeChanged(0, teacherList.size)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops CardAdapter's running animations when the fragment is destroyed.
        cardAdapter.cancelAnim()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // After a login, the counter text is refreshed, the selected teacher is cleared, and both
        // teachers and titles reload.
        LoginViewModel.addUserIdChangedObserver(this) { isLogin ->
            if (isLogin) {
                dataBinding.txtLeaveTime.text = MySpUtils.user.proxyGetTalkTimeByMinuteText()
                teacherId.value = null
                startLoadData()

            }
        }

        viewModel.chatTimeChange.observe(this, Observer {
            // Only the front card's chat time is updated, and only while a teacher is selected.
            // teacherId is set here only from a non-empty list.
            if (teacherId.value == null) return@Observer
            teacherList[0].chatTime = it
            cardAdapter.notifyItemChanged(0)
        })
        viewModel.dayTask.observe(this, Observer {
            if (it != null) {
                // A pending task (status 0) on a resumed page shows the reward dialog. Otherwise
                // any open dialog is closed, its reference dropped, and the guide started.
                if (isResumed && it.status == 0) {
                    showRewardDialog(it.talk_time)
                } else {
                    getRewardsDialog?.closeSelf()
                    getRewardsDialog = null
                    autoAnimGuide("没有任务弹窗")
                }
            }
        })
        viewModel.teacherList.observe(this, Observer {
            val listData = viewModel.teacherList.value
            if (listData != null) {
                teacherList.clear()
                // While the guide is unfinished, a copy of the last teacher goes in front, so
                // [A,B,C] becomes [C',A,B,C]; the guide swipe consumes that copy.
                if (!MySpUtils.homeGuideHasCompleted && listData.isNotEmpty()) {
                    val mTeacherNewGuide = listData[listData.size - 1].copy()
                    teacherList.add(mTeacherNewGuide)
                }
                teacherList.addAll(listData)
                cardAdapter.notifyDataSetChanged()
                changeTeacherAvatarVisible()
             // The front card is published as the current teacher for the chat screen and for
             // onResume reloads.
             if (teacherList.size > 0) {
                    teacherId.postValue(teacherList[0])
                }

            }
        })
        // The shared title list is replaced in place, and initTab then rebuilds the pager and tabs
        // from it.
        viewModel.tabTitleList.observe(this, Observer {
            tabTitleList.clear()
            tabTitleList.addAll(it)
            initTab()
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.fg_main
    }

    override fun viewModelClass(): Class<HomePageModel> {
        return HomePageModel::class.java
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        dataBinding.txtLeaveTime.text = MySpUtils.user.proxyGetTalkTimeByMinuteText()
        // Re-assigning the same value makes dayTask observers fire again, so the reward or guide
        // decision is re-evaluated while isResumed is true.
        viewModel.dayTask.value = viewModel.dayTask.value

        // A previously selected teacher keeps its place: the list reloads keyed on its id, or on
        // -1 if the id is null.
        if (teacherId.value != null) {
            startLoadTeacherData(teacherId.value?.id ?: -1)
        }
    }

    override fun startLoadData() {
        startLoadTeacherData()
        startLoadTopTitle()

    }

    /**
     * Each page is a MainLabelTabFragment that receives its TabTitleResponse as JSON under
     * "key_topic_info". Titles are read from the fragment's shared list.
     */
    private class MainListPageAdapter(
        fragmentManager: FragmentManager, lifecycle: Lifecycle,
        var tabTitleList: List<TabTitleResponse>
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {


        override fun createFragment(position: Int): Fragment {
            val fragment = MainLabelTabFragment()
            val bundle = Bundle()
            bundle.putString("key_topic_info", GsonUtils.toJson(tabTitleList[position]))
            fragment.arguments = bundle
            return fragment
        }


        override fun getItemCount(): Int {
            return tabTitleList.size
        }

        fun getPageTitle(pos: Int): TabTitleResponse {
            return tabTitleList[pos]
        }
    }

    /**
     * Tabs whose custom view holds tv_tab get white text and choose_tab_bg when selected, and grey
     * text with un_choose_tab_bg otherwise. Tabs without a custom view are skipped.
     */
    internal fun updateTabLayout(from: String) {
        LogUtil.i(TAG, "updateTabLayout(),from=$from")
        val mTabLayout = mBinding.actMainTabLayout
        for (i in 0 until mTabLayout.tabCount) {
            val tab = mTabLayout.getTabAt(i)
            if (tab != null && tab.customView != null) {
                val color = if (tab.isSelected) {
                    ContextCompat.getColor(requireContext(), R.color.white)//选中颜色
                } else {
                    Color.parseColor("#AAAFB9")//没选中颜色
                }
                val mTextTv: TextView = tab.customView!!.findViewById(R.id.tv_tab)
                mTextTv.setTextColor(color)
                val drawable = if (tab.isSelected) ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.choose_tab_bg
                ) else ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.un_choose_tab_bg
                )
                mTextTv.background = drawable
            }
        }
    }


}
