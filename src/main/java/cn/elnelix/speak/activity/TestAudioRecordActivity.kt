/*
 * TestAudioRecordActivity tests the AudioSpeakerView button, which reports press start and stop
 * through OnBtnCallback. On start, the view is shown as pressed only if RECORD_AUDIO is granted;
 * otherwise the activity asks for it with request code 666. When a grant arrives for that code and
 * the permission is held, a toast confirms it.
 */
package cn.elnelix.speak.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActTestAudioRecordBinding
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.widget.AudioSpeakerView
import cn.nb.base.bus.LogUtil

class TestAudioRecordActivity : SuperActivityByDefaultActionBar<ActTestAudioRecordBinding>()
    , AudioSpeakerView.OnBtnCallback {

    private val mSpeakerView by lazy { mBinding.actArSpeakBtnTv }
    /**
     * onPermissionsGranted compares against this value, so results for other request codes do not
     * show the toast.
     */
    private val permsPerReqCode = 666
    private val permsArray = arrayOf(Manifest.permission.RECORD_AUDIO)

    private fun initViews() {
        mSpeakerView.attachCallback(this)
    }

    private fun updateRecordResultText(text: String) {
        mBinding.actArResultTv.setText(text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        abSetTitleTextStr("录音测试")
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // The request code identifies this request, and checkHasPerArray confirms the permission
        // is held before the toast is shown.
        if (requestCode == permsPerReqCode && checkHasPerArray(permsArray)) {
            MyToastUtils.showInfoToast("已获得录音权限~")
        }
    }

    override fun onRecordStart() {
        // The local TAG shadows the activity's TAG, so these logs use the companion's FAG
        // constant.
        val TAG = FAG
        if (checkHasPerArray(permsArray)) {
            LogUtil.i(TAG, "onRecordStart_1(),开始录音")
            // The pressed state is set only after the permission check passes; without permission
            // the view stays unpressed and the dialog is shown instead.
            mSpeakerView.isPressed = true
        } else {
            LogUtil.w(TAG, "onRecordStart(),没有录音权限")
            showAskDialogByPerArray(permsPerReqCode, permsArray, "需要获取录音权限才能开始对话哦~")
        }
    }

    override fun onRecordStop() {
        val TAG = FAG
        LogUtil.i(TAG, "onRecordStop(),停止录音")
        // The pressed state is cleared whether or not recording ever started.
        mSpeakerView.isPressed = false
    }

    override fun inflateBodyViewBinding() = ActTestAudioRecordBinding.inflate(layoutInflater)

    companion object {
        private const val FAG = "_Test_Audio_Record_Activity_"

        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, TestAudioRecordActivity::class.java)
        }
    }
}
