/*
 * Bottom action bar of a chat screen that switches among three panels (normal menu, text input,
 * voice recording) by editing a ConstraintSet on the root layout, and forwards button taps to a
 * ChatMenuCallback. attachCallback must run first: it stores the activity weakly, then initViews
 * registers the soft-input and keyboard-height listeners and the debounced click handlers.
 * Keyboard events keep a spacer view inside the text panel as tall as the keyboard, so the panel
 * sits above it. On Android 11 and later the height observer sets the spacer directly, while older
 * versions animate it from onSoftInputChanged. Both paths compare the spacer height to the normal
 * panel's height minus 64dp to decide when the text panel appears or collapses back to the menu,
 * and onDestroy undoes the registrations.
 */
package cn.elnelix.speak.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_SEND
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.databinding.LayoutChatMenuVvBinding
import cn.elnelix.speak.kt.dpInt
import cn.elnelix.speak.model.pub.WebpDrawableLoadListener
import cn.elnelix.speak.utils.PermsUtils
import cn.elnelix.speak.v1.image.ImageLoader
import cn.elnelix.speak.v1.util.KeyboardHeightObserver
import cn.elnelix.speak.v1.util.KeyboardHeightObserver.KeyboardHeightListener
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 * 聊天页面底部操作按钮
 */
class ChatMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), OnSoftInputChangedListener, KeyboardHeightListener,
    TextView.OnEditorActionListener {

    companion object {
        private const val TAG = "_Chat_Menu_View_"
    }

    /**
     * Assigned once in init; every panel and button below is reached through it, including the
     * lazy view fields.
     */
    private val mBinding: LayoutChatMenuVvBinding
    /**
     * Created on first use in registerKeyboardStateChangeListener, and attached and detached with
     * the same activity.
     */
    private val mKeyboardHelper by lazy { KeyboardHeightObserver() }

    /**
     * 消息回调
     */
    private var menuCallback: ChatMenuCallback? = null
    /**
     * Held weakly so the view does not keep the activity alive; while null, both listener
     * registration and unregistration do nothing.
     */
    private var mWrAct: WeakReference<Activity>? = null

    /**
     * 常规菜单布局
     */
    private val mInputNormalLayout by lazy { mBinding.chatBmNormalLayout }
    private val mInputTextLayout by lazy { mBinding.chatBmTextLayout }
    private val mInputVoiceLayout by lazy { mBinding.chatBmVoiceLayout }
    private val mInputView by lazy { mBinding.chatBmTextEt }

    /**
     * 键盘展示时替换的view
     */
    private val mKeyBoardEmptyView by lazy { mBinding.chatBmTextKeyBoardVv }

    //<editor-fold desc="变量属性">
    private val abNeedHideTextLayoutFlag = AtomicInteger(0)
    /**
     * Written only by onSoftInputChanged; read by the cancel button and both height handlers to
     * choose between their show and hide branches.
     */
    private val abKeyBoardIsShowing = AtomicBoolean(false)
    /**
     * Keyboard height from the first time it was seen shown, kept for the life of the view; on
     * Android 11+ it caps the spacer height while the keyboard is up.
     */
    private val abKeyBoardHeight = AtomicInteger(0)
    /**
     * API 30 and above take the KeyboardHeightObserver path; below it, onSoftInputChanged animates
     * the spacer instead.
     */
    private val isAboveAndroid11 by lazy {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
    private val mNavBarHeight by lazy {
        BarUtils.getNavBarHeight()
    }
    //</editor-fold>


    private var mTextWatcher: TextWatcher? = null

    /**
     * Inflated without a parent and added at full width and wrap-content height, so the bar's
     * height follows whichever panel is visible.
     */
    init {
        mBinding = LayoutChatMenuVvBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Called once from initViews, so the recording animation is already bound before the voice
     * panel can be shown.
     */
    private fun bindWebpToIV() {
        mBinding.chatBmVoiceStatusIv.apply {
            ImageLoader.with(this)
                .load(R.drawable.chat_voice_record_anim)
                .addListener(WebpDrawableLoadListener(-1))
                .into(this)
        }
    }

    /**
     * Animates the spacer's constrained height inside the text panel; used only below Android 11.
     * A positive keyboardHeight runs from 0 up to that height; otherwise it runs from the spacer's
     * current height down to 0. For example, hiding with the spacer at 800px animates 800→0 over
     * 300ms.
     */
    private fun changeKeyBoardViewHeight(keyboardHeight: Int, keyboardIsShow: Boolean, needChangeVisible: Boolean) {
        val root = mInputTextLayout
        val targetViewId = mKeyBoardEmptyView.id
        val constraint = ConstraintSet().apply {
            clone(root)
        }
        val startY = if (keyboardHeight > 0) 0 else mKeyBoardEmptyView.height
        val endY = if (keyboardHeight > 0) keyboardHeight else 0
        val animator = ValueAnimator.ofInt(startY, endY).apply {
            interpolator = FastOutSlowInInterpolator()
        }
        LogUtil.i(TAG, "changeKeyBoardViewHeight(),startY=$startY,endY=${endY}")

        // Switch threshold is the normal panel height less 64dp; e.g. a 400px menu at 3x density
        // gives 400−192 = 208px.
        val limitHeight = mInputNormalLayout.height - 64f.dpInt
        // Each frame rewrites the same cloned ConstraintSet and reapplies it. When
        // needChangeVisible is set, a rising frame reaching the threshold shows the text panel. A
        // falling frame at or below it clears the hide flag and returns to the normal panel.
        // Because showOrHideLayout returns early once a panel is already visible, frames after the
        // first switch change nothing.
        animator.addUpdateListener {
            val tmpFloat = it.animatedValue as Int
            constraint.constrainHeight(targetViewId, tmpFloat)
            constraint.applyTo(root)
            if (needChangeVisible) {
                if (keyboardIsShow) {
                    if (tmpFloat >= limitHeight) {
                        showOrHideLayout(mInputTextLayout, true, smooth = false)
                    }
                } else {
                    if (tmpFloat <= limitHeight) {
                        resetHideTextLayoutFlag()
                        showOrHideLayout(mInputTextLayout, false, smooth = false)
                    }
                }
            }
        }
        // Opening runs faster (200ms) than closing (300ms).
        animator.duration = if (keyboardIsShow) 200 else 300
        animator.start()
    }

    private fun checkKeyBoardIsShowing(): Boolean = abKeyBoardIsShowing.get()

    /**
     * Trims before testing, so whitespace-only input leaves the send icon unselected.
     */
    private fun handOnTextChanged() {
        val s = mInputView.text.toString().trim()
        mBinding.chatBmTextSendIv.isSelected = s.isNotEmpty()
    }

    /**
     * Runs from attachCallback after mWrAct is set, because listener registration needs the
     * activity.
     */
    private fun initViews() {
        registerKeyboardStateChangeListener()
        bindWebpToIV()

        // Each button is debounced separately by ClickUtils. The left button only resets the hide
        // flag and raises the keyboard; the text panel appears later, once the keyboard height
        // passes the threshold.
        ClickUtils.applySingleDebouncing(mBinding.chatBmNormalLeftIv) {
            // 切换到文字输入布局
            resetHideTextLayoutFlag()
            KeyboardUtils.showSoftInput(mInputView)
            menuCallback?.apply {
                handOnTextPrepare()
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.chatBmTextCancelIv) {
            // 取消输入文字
            abNeedHideTextLayoutFlag.set(1)
            if (checkKeyBoardIsShowing()) {
                KeyboardUtils.hideSoftInput(mInputView)
            } else {
                showOrHideLayout(mInputNormalLayout, true, true)
            }
            menuCallback?.apply {
                handOnTextCancel()
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.chatBmTextSendIv) {
            // 发送文本消息
            menuCallback?.apply {
                handOnTextSend(mInputView)
            }
        }

        // The callback runs before the permission check, so it is notified even when the voice
        // panel stays hidden for lack of audio permission.
        ClickUtils.applySingleDebouncing(mBinding.chatBmMiddleTv) {
            // 切换到语音输入布局
            menuCallback?.apply {
                handOnVoicePrepare()
            }
            if (PermsUtils.checkHasAudioPerms()) {
                showOrHideLayout(mInputVoiceLayout, true, true)
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.chatBmVoiceCancelIv) {
            // 取消语音输入
            showOrHideLayout(mInputVoiceLayout, false, true)
            menuCallback?.apply {
                handOnVoiceCancel()
            }
        }

        ClickUtils.applySingleDebouncing(mBinding.chatBmVoiceSendIv) {
            // 发送语音消息
            showOrHideLayout(mInputVoiceLayout, false, true)
            menuCallback?.apply {
                handOnVoiceSend()
            }
        }

        // Shows the normal panel, which does nothing if it is already visible, before notifying
        // the callback.
        ClickUtils.applySingleDebouncing(mBinding.chatBmNormalRightIv) {
            // 小贴士按钮
            showOrHideLayout(mInputNormalLayout, true, true)
            menuCallback?.apply {
                handOnTipPrepare()
            }
        }

        // Stored so onDestroy can remove the same watcher instance.
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                handOnTextChanged()
            }
        }.apply {
            mInputView.addTextChangedListener(this)
            mTextWatcher = this
        }
        // The keyboard's send key (imeOptions actionSend) sends too; onDestroy clears it.
        mInputView.setOnEditorActionListener(this)

    }

    /**
     * Does nothing if no activity is attached or it has been collected. A null window returns from
     * the whole method, so the height observer is skipped too.
     */
    private fun registerKeyboardStateChangeListener() {
        mWrAct?.get()?.apply {
            KeyboardUtils.registerSoftInputChangedListener(window ?: return, this@ChatMenuView)
            mKeyboardHelper.attach(this, this@ChatMenuView)
        }
    }

    private fun resetHideTextLayoutFlag() {
        abNeedHideTextLayoutFlag.set(0)
    }

    /**
     * Returns early when vv already has the target visibility, so repeated calls start no
     * transitions. Only the three panels are handled. Hiding the normal panel sets nothing, and
     * any other view changes nothing, though the set is still reapplied.
     */
    private fun showOrHideLayout(vv: View, show: Boolean, smooth: Boolean = false) {
        val targetVisible = if (show) View.VISIBLE else View.GONE
        if (vv.visibility == targetVisible) {
            return
        }
        val root = mBinding.chatBmRootLayout
        ConstraintSet().apply {
            clone(root)
        }.run {
            val cs = this
            when (vv) {
                mInputNormalLayout -> {
                    if (show) {
                        cs.setVisibility(mInputNormalLayout.id, View.VISIBLE)
                        cs.setVisibility(mInputTextLayout.id, View.GONE)
                        cs.setVisibility(mInputVoiceLayout.id, View.GONE)
                    }
                }
                mInputVoiceLayout -> {
                    if (show) {
                        cs.setVisibility(mInputVoiceLayout.id, View.VISIBLE)
                        cs.setVisibility(mInputNormalLayout.id, View.GONE)
                        cs.setVisibility(mInputTextLayout.id, View.GONE)
                    } else {
                        cs.setVisibility(mInputVoiceLayout.id, View.GONE)
                        cs.setVisibility(mInputNormalLayout.id, View.VISIBLE)
                        cs.setVisibility(mInputTextLayout.id, View.GONE)
                    }
                }
                mInputTextLayout -> {
                    if (show) {
                        cs.setVisibility(mInputTextLayout.id, View.VISIBLE)
                        cs.setVisibility(mInputNormalLayout.id, View.GONE)
                        cs.setVisibility(mInputVoiceLayout.id, View.GONE)
                    } else {
                        cs.setVisibility(mInputTextLayout.id, View.GONE)
                        cs.setVisibility(mInputNormalLayout.id, View.VISIBLE)
                        cs.setVisibility(mInputVoiceLayout.id, View.GONE)
                    }
                }
            }
            // The delayed transition must begin before applyTo, so that ChangeBounds and Slide
            // capture both the before and after layouts.
            if (smooth) {
                val set = TransitionSet()
                    .addTransition(ChangeBounds())
                    .addTransition(Slide())
                    .setDuration(300L)
                TransitionManager.beginDelayedTransition(root, set)
            }
            this.applyTo(root)
        }
    }

    //<editor-fold desc="CallBack">
    fun attachCallback(cb: ChatMenuCallback, act: Activity) {
        // Must be called before the bar reacts to anything, since initViews depends on both fields
        // set here.
        this.menuCallback = cb
        this.mWrAct = WeakReference(act)
        initViews()
    }

    /**
     * Swaps the right button's icon while a tips dialog is shown, and restores it when the dialog
     * closes.
     */
    fun handOnTipsDialogShow(isShow: Boolean) {
        val tmpTargetRes = if (isShow) {
            R.drawable.chat_menu_voice_send
        } else {
            R.drawable.chat_menu_normal_tips
        }
        mBinding.chatBmNormalRightIv.setImageResource(tmpTargetRes)
    }

    /**
     * Unregisters from the same activity and window used at registration if the activity is still
     * reachable, then drops the reference and the text watcher.
     */
    fun onDestroy() {
        (mWrAct?.get())?.apply {
            window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
            mKeyboardHelper.detach(this)
        }
        mInputView.setOnEditorActionListener(null)
        this.mWrAct = null
        mInputView.removeTextChangedListener(mTextWatcher)
    }
    //</editor-fold>

    //<editor-fold desc="Listener">
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Send and Done IME actions and a hardware Enter key-down all count as send; returning
        // true consumes the event even when no callback is attached.
        val isImeActionSendOrDone = (actionId == IME_ACTION_SEND) || (actionId == IME_ACTION_DONE)
        val isNormalEnterKey = event?.let {
            it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_ENTER
        } ?: false
        return if (isImeActionSendOrDone || isNormalEnterKey) {
            val cb = menuCallback
            cb?.apply {
                handOnTextSend(mInputView)
            }
            true
        } else {
            false
        }
    }

    /**
     * Android 11+ path: sets the spacer height at once, with no animation.
     */
    override fun onKeyboardHeightChanged(kbHeight: Int) {
        if (!isAboveAndroid11) {
            return
        }
        // While the keyboard is shown, the height is capped at the first recorded keyboard height,
        // e.g. saved 800 and reported 850 gives 800. When it is hidden, the raw value is used.
        val tmpHeight = if (checkKeyBoardIsShowing()) min(kbHeight, abKeyBoardHeight.get()) else kbHeight
        LogUtil.i(TAG, "onKeyboardHeightChanged(),tmpHeight=$tmpHeight,kbHeight=$kbHeight")
        val viewId = mKeyBoardEmptyView.id
        ConstraintSet().apply {
            clone(mInputTextLayout)
        }.run {
            constrainHeight(viewId, tmpHeight)
            applyTo(mInputTextLayout)
        }
        val limitHeight = mInputNormalLayout.height - 64f.dpInt
        if (checkKeyBoardIsShowing()) {
            if (tmpHeight >= limitHeight) {
                showOrHideLayout(mInputTextLayout, true, smooth = false)
            }
        } else {
            // Collapses the text panel only after the cancel button set the flag, so other
            // keyboard dismissals leave the text panel open.
            if ((abNeedHideTextLayoutFlag.get() == 1) && tmpHeight <= limitHeight) {
                resetHideTextLayoutFlag()
                showOrHideLayout(mInputTextLayout, false, smooth = false)
            }
        }
    }

    override fun onSoftInputChanged(keyboardHeight: Int) {
        // The keyboard counts as shown above a quarter of the screen height; e.g. a 2400px screen
        // gives 600px, so 900 is shown and 0 is hidden.
        val isShow = keyboardHeight > (AppConstants.screenHeight / 4)
        abKeyBoardIsShowing.set(isShow)
        if (isShow) {
            if (abKeyBoardHeight.get() <= 0) {
                // 保存首次弹出的键盘高度
                abKeyBoardHeight.set(keyboardHeight)
            }
            LogUtil.i(TAG, "onSoftInputChanged_A(),键盘已弹出,键盘高度=$keyboardHeight")
        } else {
            LogUtil.i(TAG, "onSoftInputChanged_B(),键盘已收起,键盘高度=$keyboardHeight")
        }
        // Below Android 11 the spacer is animated here. Showing may always switch to the text
        // panel, while hiding changes panels only when the cancel flag is 1.
        if (!isAboveAndroid11) {
            if (isShow) {
                changeKeyBoardViewHeight(keyboardHeight, true, true)
            } else {
                changeKeyBoardViewHeight(0, false, abNeedHideTextLayoutFlag.get() == 1)
            }
        }
        // The callback hears every change on both paths, after the local state has been updated.
        menuCallback?.apply {
            handOnKeyBoardStateChanged(isShow)
        }
    }
    //</editor-fold>

    fun performClickByVoiceSendIv() {
        // Runs the voice send button's click handler, which hides the voice panel and calls
        // handOnVoiceSend.
        mBinding.chatBmVoiceSendIv.performClick()
    }

    /**
     * Chooses between the rounded-top drawable and a flat white background for the voice panel.
     */
    fun setVoiceLayoutShowRadius(showRadius: Boolean) {
        if (showRadius) {
            (mInputVoiceLayout as View).setBackgroundResource(R.drawable.white_top_30_bg)
        } else {
            (mInputVoiceLayout as View).setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Sets the voice panel's time label to the text exactly as the caller formatted it.
     */
    fun updateTimeTextView(text: String) {
        mBinding.chatBmVoiceTimeTv.setText(text)
    }

}
