/*
 * Deletes the user's account after they enter a reason. A TextWatcher keeps
 * viewModel.logOffContentIsEmpty in step with the trimmed input, and the layout can reach it
 * through the vm variable bound in initView. logOff takes a View so that it can act as a click
 * handler. It sends the reason to AccountViewModel.logOff along with a success callback and a
 * failure callback. On success it records a stat, clears the guide flag, opens the guide screen
 * and finishes all activities.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.viewmodel.AccountViewModel
import cn.elnelix.speak.core.mvvm.BaseVmDbActivity
import cn.elnelix.speak.databinding.ActivityLogOffBinding
import cn.elnelix.speak.databinding.LayoutActionBarDefaultBinding
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.utils.MyToastUtils

import com.blankj.utilcode.util.ActivityUtils

class LogOffActivity :
    BaseVmDbActivity<AccountViewModel, ActivityLogOffBinding>() {
   /**
    * Only afterTextChanged does any work; the other two callbacks are left empty.
    */
   private val edtResultWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Whitespace-only input counts as empty: "   " trims to length 0, so the flag becomes
            // true.
            val result = s.toString().trim().length
            viewModel.logOffContentIsEmpty.value = result == 0
        }
    }

    fun logOff(v: View) {
        // The reason is checked again here, independently of the watcher's flag.
        val result = dataBinding.edtResult.text.toString().trim()
        if (result.isBlank()) {
            MyToastUtils.showInfoToast("请填写你注销的原因")
            return
        }
        viewModel.logOff(result,
            object : Function0<Unit> {
                // Success path: both callbacks log the same click label and differ only in the
                // status value.
                override fun invoke() {
                    ChatStatEventInfo.statUiClick(
                        createStatInfoByClick(
                            "确认注销",
                            mutableMapOf("status" to "注销成功")
                        )
                    )
                    MyToastUtils.showSucToast("你的账号已注销")
                    // Resetting the guide flag marks the guide as not completed after the account
                    // is gone.
                    MySpUtils.setGuideHasCompleted(false)
                    startActivity(GuideStartActivity.createIntent(this@LogOffActivity))
                    // The guide screen is started first, and then every open activity is finished.
                    ActivityUtils.finishAllActivities()
                }
            },
            object : Function0<Unit> {
                override fun invoke() {
                    ChatStatEventInfo.statUiClick(
                        createStatInfoByClick(
                            "确认注销",
                            mutableMapOf("status" to "注销失败")
                        )
                    )
                    MyToastUtils.showFailToast("注销失败")
                }
            }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_log_off
    }

    override fun initView() {
        ChatStatEventInfo.statUiView(statInfo)
        abSetBgColor(ContextCompat.getColor(getThis(), R.color.gray_bg_color))
        (mActionBarViewBinding as LayoutActionBarDefaultBinding).layoutActionBarTitleTv.text = "注销账号"
        dataBinding.vm = viewModel
        // Registered here and removed in onDestroy.
        dataBinding.edtResult.addTextChangedListener(edtResultWatcher)
    }

    override fun observe() {}

    override fun startLoadData() {}

    override fun viewModelClass(): Class<AccountViewModel> {
        return AccountViewModel::class.java
    }

    override fun genPageName(): String {
        return "账号注销"
    }

    override fun onDestroy() {
        super.onDestroy()
        dataBinding.edtResult.removeTextChangedListener(edtResultWatcher)
    }

    companion object {
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, LogOffActivity::class.java)
        }
    }
}
