/*
 * Runs the chat screen. It reads a ChatExtParam that arrives as JSON in the launch intent, shows
 * the scene title and the teacher images, and hands the param to ChatView, which drives the
 * conversation. The ChatTaskViewModel observer caches the latest ChatTaskResp. The free-time
 * label, the duration dialogs and the exit flow all read that cached value, so until the first
 * response arrives they show defaults or do nothing. The back key and the back button both open an
 * exit dialog that first pauses ChatView's timer, then either resumes it or leaves. Microphone
 * permission is requested only when ChatView reports that voice input is starting.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.OnDialogStateChangeListener
import cn.elnelix.speak.core.SuperActivityByBase
import cn.elnelix.speak.core.SuperActivityByNoActionBar
import cn.elnelix.speak.databinding.ActChatBinding
import cn.elnelix.speak.dialog.ChatMsgSettingDialog
import cn.elnelix.speak.dialog.ChatPageExitDialog
import cn.elnelix.speak.dialog.ChatTaskAfterV1Dialog
import cn.elnelix.speak.dialog.ChatTaskAfterV2Dialog
import cn.elnelix.speak.jetpack.ChatTaskViewModel
import cn.elnelix.speak.jetpack.VMHelper
import cn.elnelix.speak.model.WhatHelper
import cn.elnelix.speak.model.chat.ChatExtParam
import cn.elnelix.speak.model.chat.ChatTaskResp
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.stat.TDHelper
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.v1.image.ImageLoader
import cn.elnelix.speak.widget.ChatMenuCallback
import cn.elnelix.speak.widget.ChatTimeListener
import cn.elnelix.speak.widget.ChatView
import cn.elnelix.speak.widget.PermissionInterceptor
import cn.elnelix.speak.widget.TimeChangeTextView
import cn.nb.base.bus.BaseEvent
import cn.nb.base.utils.MyGsonUtils
import com.blankj.utilcode.util.ClickUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class ChatActivity : SuperActivityByNoActionBar<ActChatBinding>(), View.OnClickListener, ChatMenuCallback, ChatTimeListener {

    /**
     * Filled once in initViews from the launch intent.
     */
    private var chatExtParam: ChatExtParam? = null
    /**
     * Latest response from the view model. It is null until the observer first fires, and every
     * reader checks for that before using it.
     */
    private var mChatTaskResp: ChatTaskResp? = null

    val mChatVv: ChatView by lazy {
        mBinding.actChatVv
    }

    private val mChatTaskViewModel: ChatTaskViewModel by lazy {
        VMHelper.createChatTaskViewModel(this)
    }

    private val mFreeTimeTv: TimeChangeTextView by lazy {
        mBinding.actChatFreeTimeTv
    }

    /**
     * Only the microphone is needed. handOnVoicePrepare checks this array before each voice input
     * and requests it through startReqPerms when it is missing.
     */
    private val permsArray = arrayOf(
        Permission.RECORD_AUDIO
    )

    override fun executeEvent(evt: BaseEvent) {
        super.executeEvent(evt)
        if (evt.what == WhatHelper.WHAT_REWARD_RECEIVED) {
            val gid = evt.intValue1
            // The second int value is reduced by 2 before display; for example, intValue2 of 5
            // passes 3 to the label.
            val num = evt.intValue2 - 2
            mFreeTimeTv.setNumberString(gid, num)
        }
    }

    private fun checkUploadTjInfo() {
        // The chat settings are reported only once. The saved flag is set after the event is
        // created, so later launches skip the upload.
        if (!MySpUtils.tjStatusByChatSetting) {
            val map = mutableMapOf<String, Any>()
            map["dialogue_set"] = MySpUtils.chatSettingInfo.toStatMap()
            TDHelper.createNormalEvent("dialogue", map)
            MySpUtils.setTjStatusByChatSetting()
        }
    }

    override fun handOnRetryClick() {
        mChatVv.handOnRetryClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer only caches each response. The label text updates on the next
        // onChatTimeChanged callback, not here.
        mChatTaskViewModel.addObserver(this) {
            mChatTaskResp = it
        }
        initViews()
        checkUploadTjInfo()
    }

    private fun initViews() {
        // The key must match the one createIntent writes. A null result would make this non-null
        // cast throw, so the activity has to be started with an intent that carries the param.
        val tmpParam = getDataFromIntent("_chat_ext_param_", ChatExtParam::class.java) as ChatExtParam
        chatExtParam = tmpParam
        val attentionStr = tmpParam.topicTitle2 ?: ""
        var scene = "自由对话"
        // A null or empty topicTitle2 keeps the default free-dialogue label; otherwise the topic
        // title becomes the scene text.
        scene = if (attentionStr.isEmpty()) {
            scene
        } else {
            attentionStr
        }
        mBinding.actChatSceneTv.text = scene
        mChatVv.bindLifeCycle(this, this, this, tmpParam)
        // Registering as ChatTimeListener is what makes ChatView call onChatTimeChanged to refresh
        // the free-time label.
        mChatVv.addChatTimeListener(this)

        SuperActivityByBase.fillStatusBarViewHeight(mBinding.actChatStatusBarView)
        // Debouncing drops rapid repeat taps, so one burst of clicks opens at most one dialog.
        ClickUtils.applySingleDebouncing(mBinding.actChatBackIv, this)
        ClickUtils.applySingleDebouncing(mBinding.actChatSettingIv, this)
        ClickUtils.applySingleDebouncing(mBinding.actChatDurationLayout, this)

        val teacherName = HomePageModel.teacherInfo().name ?: ""
        // The stat "option" uses the same fallback rule as the scene title, so the two always
        // agree.
        val option = if (attentionStr.isEmpty()) "自由对话" else attentionStr
        statInfo.addProp("option", option)
        statInfo.addProp("teacher", teacherName)
        ChatStatEventInfo.statUiView(statInfo)

        val resp = HomePageModel.teacherInfo()
        ImageLoader.with(this).load(resp.chatUrl).into(mBinding.actChatTeacherBigIv)
        ImageLoader.with(this).load(resp.avatar ?: "").into(mBinding.actChatTeacherSmallIv)
    }

    fun setMengCengWithAlpha(alpha: Float) {
        mBinding.actChatMengCengVv.alpha = alpha
    }

    fun showOrHideTeacherCoverIv(needShow: Boolean) {
        // INVISIBLE keeps the view's layout space, so hiding it does not shift the neighbouring
        // views. The comparison below skips setting a visibility the view already has.
        val des = if (needShow) View.VISIBLE else View.INVISIBLE
        if (mBinding.actChatTeacherSmallIv.visibility != des) {
            mBinding.actChatTeacherSmallIv.visibility = des
        }
    }

    override fun handOnKeyBoardStateChanged(show: Boolean) {
        super.handOnKeyBoardStateChanged(show)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            // Only the initial back press opens the exit dialog and consumes the event. Held-key
            // repeats and other keys fall through to the default handling.
            if (event.repeatCount == 0) {
                showDialogByExit()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun startReqPerms() {
        XXPermissions.with(this)
            .permission(permsArray)
            .interceptor(PermissionInterceptor(window, "录音权限说明:", "需要获取「麦克风」权限后，才能正常对话~"))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The confirmation toast appears only when every requested permission was
                    // granted.
                    if (all) {
                        MyToastUtils.showInfoToast("已获得录音权限~")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Permanently denied: send the user to the system settings page
                    if (never) {
                        XXPermissions.startPermissionActivity(applicationContext, permissions)
                    }
                }
            })
    }

    override fun handOnVoicePrepare() {
        val b = checkHasPerArray(permsArray)
        if (!b) {
            startReqPerms()
        }
    }

    override fun handOnTextPrepare() {
    }

    override fun handOnTipPrepare() {
    }

    override fun handOnTextCancel() {
    }

    override fun handOnTextSend(vv: EditText) {
    }

    override fun handOnTipCancel() {
    }

    override fun handOnVoiceCancel() {
    }

    override fun handOnVoiceSend() {
    }



    override fun inflateBodyViewBinding(): ActChatBinding {
        return ActChatBinding.inflate(layoutInflater)
    }

    override fun genPageName(): String {
        return "对话页"
    }

    companion object {
        /**
         * Serialises the param to JSON under the same key that initViews reads back.
         */
        fun createIntent(ctx: Context, chatExtParam: ChatExtParam): Intent {
            val intent = Intent(ctx, ChatActivity::class.java)
            val jsonStr =
                MyGsonUtils.getGson().toJson(chatExtParam)
            intent.putExtra("_chat_ext_param_", jsonStr)
            return intent
        }
    }

    override fun onClick(v: View?) {
        if (v == mBinding.actChatBackIv) {
            showDialogByExit()
        } else if (v == mBinding.actChatSettingIv) {
            showDialogByChatMsgSetting()
        } else if (v == mBinding.actChatDurationLayout) {
            showDialogByChatTaskAfter()
        }
    }

    private fun handOnExit() {
        // The summary screen opens only when a response exists and its tmpChatDuration is
        // positive. This page finishes in either case.
        if (mChatTaskResp != null && mChatTaskResp!!.tmpChatDuration > 0) {
            startActivity(ChatEndActivity.createIntent(this, mChatTaskResp!!))
        }
        finish()
    }

    private fun showDialogByChatMsgSetting() {
        ChatMsgSettingDialog.create(supportFragmentManager).startShow()
    }

    private fun showDialogByChatTaskAfter() {
        // Taps do nothing until the first response arrives.
        if (mChatTaskResp == null) {
            return
        }
        // If free time has hit the maximum, the V2 dialog is shown. Otherwise the V1 dialog opens
        // only when taskCount is above zero, so with no tasks and time remaining the tap has no
        // effect.
        if (mChatTaskResp!!.checkFreeTimeIsReachedMax()) {
            ChatTaskAfterV2Dialog.create(supportFragmentManager).startShow()
        } else {
            if (mChatTaskResp!!.taskCount() > 0) {
                ChatTaskAfterV1Dialog.create(supportFragmentManager).startShow()
            }
        }
    }

    private fun showDialogByExit() {
        // ChatView timing is paused while the dialog is open. BTN_1 resumes it and BTN_2 runs the
        // exit path.
        mChatVv.changeTimeFlag(false)
        val dialog = ChatPageExitDialog.create(supportFragmentManager)
        dialog.mDialogStateChangeListener = object : OnDialogStateChangeListener {
            override fun onBtnClick(btnType: ButtonType, result: Bundle) {
                if (btnType === ButtonType.BTN_1) {
                    mChatVv.changeTimeFlag(true)
                } else if (btnType === ButtonType.BTN_2) {
                    handOnExit()
                }
            }
        }
        dialog.startShow()
    }

    @SuppressLint("SetTextI18n")
    override fun onChatTimeChanged(seconds: Long) {
        // Before any response is cached, the label shows the fixed zero-seconds text. The seconds
        // argument is not used; the text comes from the response.
        mFreeTimeTv.text = mChatTaskResp?.freeTalkTimeText() ?: "0秒"
    }
}
