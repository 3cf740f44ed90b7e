/*
 * Tab 我的 of MainActivity (page "个人中心页"): the user's name, user number and remaining talk
 * time from the stored user, practice statistics from AccountViewModel.userCenterStatistics, and
 * entry rows to account management, suggestions and about-us. The header follows every user
 * change; statistics reload each time the tab is resumed.
 */
package cn.elnelix.speak.fg

import android.annotation.SuppressLint

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.AboutUsActivity
import cn.elnelix.speak.activity.AccountManagerActivity
import cn.elnelix.speak.activity.SuggestionActivity
import cn.elnelix.speak.activity.viewmodel.AccountViewModel
import cn.elnelix.speak.activity.viewmodel.LoginViewModel
import cn.elnelix.speak.core.mvvm.BaseVmDbFragment
import cn.elnelix.speak.databinding.FgUserCenterBinding
import cn.elnelix.speak.http.resp.RespCenterStatistic
import cn.elnelix.speak.utils.MySpUtils

class TabUserFragment : BaseVmDbFragment<AccountViewModel, FgUserCenterBinding>() {

    override fun genPageName(): String {
        // Returned to the base fragment as this page's name.
        return "个人中心页"
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_user_center
    }

    override fun viewModelClass(): Class<AccountViewModel> {
        return AccountViewModel::class.java
    }

    override fun initView() {
        // Each row starts its screen with the intent built by that activity's createIntent.
        dataBinding.fgUcAccountTv.setOnClickListener {
            startActivity(AccountManagerActivity.createIntent(requireActivity()))
        }
        dataBinding.fgUcSuggestionTv.setOnClickListener {
            startActivity(SuggestionActivity.createIntent(requireActivity()))
        }
        dataBinding.fgUcAboutTv.setOnClickListener {
            startActivity(AboutUsActivity.createIntent(requireActivity()))
        }
        // Fills the header as soon as the views exist, before onResume runs.
        showUserInfo()
    }

    /**
     * Left empty because the statistics request is made in onResume instead.
     */
    override fun startLoadData() {
    }

    override fun observe() {
        // Passes this fragment as owner; on each user change the header is read again from
        // MySpUtils.user.
        LoginViewModel.addUserChangedObserver(this) {
            showUserInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the stored user again, so a change made on another screen shows once the tab comes
        // back.
        showUserInfo()
        // Fires a new statistics request on every resume; showStatistics runs only when the
        // callback delivers a response.
        viewModel.userCenterStatistics {
            showStatistics(it)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showUserInfo() {
        val user = MySpUtils.user
        // A null or blank nickname falls back to 用户 plus the number; for example, userNumber 1024
        // shows 用户1024.
        dataBinding.fgUcNameTv.text = if (user.nickName.isNullOrBlank()) "用户${user.userNumber}" else user.nickName
        dataBinding.fgUcNumberTv.text = "ID：${user.userNumber}"
        // The no-argument helper formats the stored user's own remaining time.
        dataBinding.fgUcTalkTimeTv.text = "剩余对话时长：${user.proxyGetTalkTimeByMinuteText()}"
    }

    private fun showStatistics(resp: RespCenterStatistic) {
        // Formats the response's talk_time with the same minute helper, called on the stored user
        // object.
        dataBinding.fgUcStatTalkTimeTv.text = MySpUtils.user.proxyGetTalkTimeByMinuteText(resp.talk_time)
        // The counts are shown as plain integers through toString, with no unit.
        dataBinding.fgUcStatTaskTv.text = resp.over_task_number.toString()
        dataBinding.fgUcStatWordTv.text = resp.word_number.toString()
    }
}
