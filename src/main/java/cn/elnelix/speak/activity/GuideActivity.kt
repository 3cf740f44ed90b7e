/*
 * Decides where a launch goes based on the stored privacy consent mode, both in onCreate and in
 * onNewIntent. Once consent is agreed, it routes to GuideStartActivity or to the main screen.
 * Without consent it shows dialog A; refusing there leads to dialog B, which can agree, exit the
 * app or enter visitor browsing. A widget launch can carry a serialized target Intent in an extra.
 * That Intent is confined to this app's package before it is forwarded.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.ButtonType
import cn.elnelix.speak.core.OnDialogStateChangeListener
import cn.elnelix.speak.core.SuperActivityByNoActionBar
import cn.elnelix.speak.databinding.ActGuideBinding
import cn.elnelix.speak.dialog.PrivacyAgreementDialog
import cn.elnelix.speak.dialog.PrivacyAgreementV1Dialog
import cn.elnelix.speak.init.InitCallType
import cn.elnelix.speak.init.ViewMode
import cn.elnelix.speak.utils.MySpUtils
import cn.nb.base.bus.LogUtil
import cn.nb.base.core.AsyncTask

import com.blankj.utilcode.util.AppUtils

class GuideActivity : SuperActivityByNoActionBar<ActGuideBinding>() {
    companion object {
        /**
         * Serializes the given intent with toUri(0) under the extra key that getTargetIntentURL
         * reads back.
         */
        fun createIntentByWidget(ctx: Context, intent: Intent): Intent {
            return Intent(ctx, GuideActivity::class.java).apply {
                putExtra("_target_intent_url_", intent.toUri(0))
            }
        }
    }

    private fun getTargetIntentURL(): String? {
        return intent?.getStringExtra("_target_intent_url_")
    }

    /**
     * Clears the selector, every URI-grant flag and any component that belongs to another package,
     * then pins the package to this app. For example, a component from another package is dropped
     * and only this app's components can match.
     */
    private fun restrictToOwnPackage(intent: Intent): Intent {
        intent.selector = null
        intent.removeFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        )
        intent.component?.let {
            if (it.packageName != packageName) {
                intent.component = null
            }
        }
        intent.`package` = packageName
        return intent
    }

    /**
     * If the guide is already completed, the launch goes straight to the main routing; otherwise
     * GuideStartActivity opens. This activity finishes in either case.
     */
    private fun gotoGuideActivity(from: String) {
        if (MySpUtils.getGuideHasCompleted()) {
            gotoMainActivity(from)
        } else {
            startActivity(GuideStartActivity.createIntent(getThis()))
        }
        finish()
    }

    /**
     * There are four outcomes. With a target and a live MainActivity, the target starts directly.
     * With a target but no MainActivity, MainActivity is launched carrying the re-serialized
     * target. With no target and no MainActivity, MainActivity starts normally. With no target and
     * an existing MainActivity, this activity only finishes.
     */
    private fun gotoMainActivity(from: String) {
        val mainActIsExists = MainActivity.checkMainActivityIsExists()
        // A missing extra becomes an empty string, so the single isNotEmpty check covers both null
        // and empty.
        val targetUrl = getTargetIntentURL() ?: ""
        LogUtil.i(TAG, "gotoMainActivity(),from=$from,mainActIsExists=$mainActIsExists,targetUrl=$targetUrl")
        if (targetUrl.isNotEmpty()) {
            val intent = restrictToOwnPackage(Intent.parseUri(targetUrl, 0))
            if (mainActIsExists) {
                startActivity(intent)
            } else {
                val newIntent = MainActivity.createIntentByWidget(this, intent.toUri(0))
                startActivity(newIntent)
            }
        } else {
            if (!mainActIsExists) {
                val newIntent = MainActivity.createIntentByNormal(this)
                startActivity(newIntent)
            }
        }
        finish()
    }

    /**
     * AGREED_MODE is stored first so that later checkViewMode calls return it. Next, initAfter
     * runs with FIRST and a tag naming the dialog that was accepted. Routing happens last.
     */
    private fun handBtnAgreed(flag: String) {
        MySpUtils.setViewMode(ViewMode.AGREED_MODE)
        AppConstants.initAfter("首次_点击同意_$flag", InitCallType.FIRST)
        gotoGuideActivity("点击同意")
    }

    private fun handBtnRefuse() {
        MySpUtils.setViewMode(ViewMode.REJECTED_MODE)
        showDialogByPrivacyB()
    }

    /**
     * This activity is neither finished nor dismissed here; OnlyScanActivity opens on top of it.
     */
    private fun handBtnRefuseAndBrowse() {
        MySpUtils.setViewMode(ViewMode.VISITOR_MODE)
        startActivity(OnlyScanActivity.createIntent(getThis()))
    }

    /**
     * Any mode other than AGREED_MODE shows dialog A again, including a rejected or visitor mode
     * stored earlier.
     */
    private fun handIntent(intent: Intent) {
        LogUtil.i(TAG, "handIntent(),intent.act=${intent.action}")
        when (MySpUtils.checkViewMode()) {
            ViewMode.AGREED_MODE -> {
                gotoGuideActivity("handIntent()")
            }
            else -> {
                showDialogByPrivacyA()
            }
        }
    }

    private fun hideBottomLayout() {
        try {
            // Any exception from clearing the padding is printed and ignored.
            window.decorView.setPadding(0, 0, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Home and back keys are swallowed while the guide is shown
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (when (keyCode) {
                KeyEvent.KEYCODE_HOME -> true
                KeyEvent.KEYCODE_BACK -> true
                else -> false
            }) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * setIntent is not called here, so getTargetIntentURL still reads the extra from the original
     * launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            handIntent(intent)
        }
    }

    /**
     * OK dismisses the dialog and agrees; CANCEL dismisses it and leads to dialog B. Other button
     * types do nothing.
     */
    private fun showDialogByPrivacyA() {
        val dialog = PrivacyAgreementDialog.create(supportFragmentManager)
        dialog.mDialogStateChangeListener = object : OnDialogStateChangeListener {
            override fun onBtnClick(btnType: ButtonType, result: Bundle) {
                when (btnType) {
                    ButtonType.OK -> {
                        dialog.dismiss()
                        handBtnAgreed("弹窗A")
                    }
                    ButtonType.CANCEL -> {
                        dialog.dismiss()
                        handBtnRefuse()
                    }
                    else -> {

                    }
                }
            }
        }
        dialog.startShow()
    }

    private fun showDialogByPrivacyB() {
        val dialog = PrivacyAgreementV1Dialog.create(supportFragmentManager)
        dialog.mDialogStateChangeListener = object : OnDialogStateChangeListener {
            override fun onBtnClick(btnType: ButtonType, result: Bundle) {
                when (btnType) {
                    ButtonType.OK -> {
                        dialog.dismiss()
                        handBtnAgreed("弹窗B")
                    }
                    ButtonType.CANCEL -> {
                        finish()
                        // The exit is posted 500 ms later, so finish() has already been issued
                        // when exitApp runs.
                        AsyncTask.getTaskHandler().postDelayed({
                            AppUtils.exitApp()
                        }, 500)
                    }
                    // Unlike the other branches, this one leaves dialog B open.
                    ButtonType.ONLY_SCAN -> {
                        handBtnRefuseAndBrowse()
                    }
                    else -> {
                    }
                }
            }
        }
        dialog.startShow()
    }

    override fun inflateBodyViewBinding(): ActGuideBinding {
        return ActGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handIntent(intent)
    }
}
