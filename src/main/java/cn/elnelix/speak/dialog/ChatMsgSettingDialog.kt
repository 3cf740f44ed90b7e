/*
 * Shows the chat settings as a list of eight items that slide down from the top of the screen, and
 * lets each item be changed with a tap. The settings object is loaded once and stays the one
 * source of truth. A tap changes an item, redraws its row, copies the new value back into the
 * settings object and sends an event to the chat view. On destroy, the settings are saved only if
 * their combined text differs from the snapshot taken when the views were set up.
 */
package cn.elnelix.speak.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.fragment.app.FragmentManager
import cn.elnelix.speak.R
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.core.SuperDialog
import cn.elnelix.speak.databinding.DgChatMsgSettingBinding
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.BaseEvent
import cn.nb.base.bus.EventBus
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import net.csdn.roundview.RoundTextView

class ChatMsgSettingDialog : SuperDialog<DgChatMsgSettingBinding>(),
    BaseQuickAdapter.OnItemClickListener<TempSettingItem> {
    companion object {
        fun create(fm: FragmentManager) = ChatMsgSettingDialog().also { it.fm = fm }
    }

    /**
     * Loaded lazily on first use and then shared: clicks change this one instance, and
     * onDestroyView saves the same instance.
     */
    private val settingInfo by lazy { MySpUtils.getChatSettingInfo() }

    /**
     * beforeText is set in initViews before any click can run, and afterText in onDestroyView;
     * only their inequality decides whether to save.
     */
    private var beforeText = ""
    private var afterText = ""

    /**
     * Moves the body from one full height above its resting place down to 0. Because it reads
     * view.height, initViews posts it to the root so that layout has measured the view first.
     */
    private fun startEnterAnim() {
        val view = mBinding.dgCmsBodyLayout
        val beforeY = -1 * view.height.toFloat()
        AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(view, "translationY", beforeY, 0f))
            duration = DUR_TIME
            // The offset is applied as the animation starts, before the view is made visible, so
            // the body appears from off screen rather than at its final place.
            doOnStart {
                view.translationY = beforeY
                view.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Starts from the current translationY, so an exit started during the enter animation carries
     * on from where the view is. The dialog closes only after the slide ends.
     */
    private fun startExitAnim() {
        val view = mBinding.dgCmsBodyLayout
        val beforeY = view.translationY
        val afterY = -1 * view.height.toFloat()
        AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(view, "translationY", beforeY, afterY))
            duration = DUR_TIME
            doOnEnd {
                view.visibility = View.INVISIBLE
                closeSelf()
            }
        }.start()
    }

    private val mAdapter by lazy { TempSettingItemAdapter() }

    /**
     * The order of this array is the display order. Types 1 and 2 are shown as numbers and types 3
     * to 8 as switches, following the adapter's `type <= 2` check.
     */
    private fun startLoadData() {
        val data = settingInfo.run {
            arrayOf(
                TempSettingItem(1, "对话难度", chatLevel),
                TempSettingItem(2, "语速调整", speed),
                TempSettingItem(3, "自动翻译", autoTranslateState),
                TempSettingItem(4, "文字模糊", textBlurState),
                TempSettingItem(5, "静音模式", muteState),
                TempSettingItem(6, "语法检查", yuFaState),
                TempSettingItem(7, "发音评分", faYinState),
                TempSettingItem(8, "润色建议", runSeState),
            )
        }.toList()
        mAdapter.submitList(data)
    }

    override fun genPageName() = "对话设置弹窗"

    override fun initViews() {
        with(mAdapter) {
            setOnItemClickListener(this@ChatMsgSettingDialog)
        }
        mBinding.run {
            dgCmsRv.adapter = mAdapter
            ClickUtils.applySingleDebouncing(dgCmsCloseIv) {
                startExitAnim()
            }
        }
        // Capturing this before startLoadData and before any click means onDestroyView compares
        // the result against the values the dialog opened with.
        beforeText = settingInfo.unionText()
        startLoadData()
        ChatStatEventInfo.statUiView(statInfo)
        // 执行进入动画
        mBinding.root.post { startEnterAnim() }
    }

    /**
     * The item object itself is changed in place, and notifyItemChanged rebinds the row from it.
     * applyFromSettingItem must then run so the shared settings object matches the row before the
     * event is sent.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<TempSettingItem, *>, view: View, position: Int
    ) {
        (mAdapter.getItem(position) as TempSettingItem).run item@{
            changeValueNum()
            mAdapter.notifyItemChanged(position)
            settingInfo.applyFromSettingItem(this)
            (activity as? ChatActivity)?.run {
                mChatVv?.eventLocation?.run {
                    EventBus.get().sendEvent(
                        BaseEvent(this, WhatHelper.WHAT_CHAT_SETTING_CHANGED).apply {
                            data = this@item
                        })
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // For example, if no item was tapped, both texts are equal and nothing is written to
        // storage.
        afterText = settingInfo.unionText()
        if (afterText != beforeText) {
            // need save after close
            MySpUtils.setChatSettingInfo(settingInfo)
        }
    }

    override fun inflateViewBinding() = DgChatMsgSettingBinding.inflate(layoutInflater)

    override fun getCancelOutside() = false

    override fun getDimAmount() = 0.8f

    /**
     * Anchored to the top, which matches the enter and exit slides that run above the top edge.
     */
    override fun getGravity() = Gravity.TOP

    override fun getStyle() = R.style.dg_parent_by_chat_msg_setting


    internal class TempSettingItemAdapter : BaseQuickAdapter<TempSettingItem, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: TempSettingItem?
        ) {
            item ?: return
            with(holder) {
                setText(R.id.item_dg_cms_title_tv, item.title)
                val defaultBg = R.drawable.sh_12_ltrb_7f80ff_bg
                val tvView = getView<RoundTextView>(R.id.item_dg_cms_num_text_tv)
                // Number items always get the default background. Switch items get the alternate
                // background only when valueNum is 0.
                if (item.type <= 2) {
                    // number
                    tvView.setBackgroundResource(defaultBg)
                } else {
                    // switch
                    val btnBg =
                        if (item.valueNum == 0) R.drawable.sh_12_ltrb_aaafb9_bg else defaultBg
                    tvView.setBackgroundResource(btnBg)
                }
                // set btn text
                setText(R.id.item_dg_cms_num_text_tv, item.text())
            }
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_dg_chat_msg_setting, parent)
        }
    }
}
