/*
 * Base for screens without an action bar that pairs a data-binding layout with a ViewModel and
 * reacts to the ViewModel's default UI events. inflateBodyViewBinding hands the superclass the
 * lazily inflated binding, with this activity as its lifecycle owner. onCreate then runs
 * registerDefUIChange, initView, startLoadData and observe in that order, so the dialog, toast and
 * page-state observers exist before subclasses begin loading. Each page-state event hides the
 * other state views before showing its own.
 */
package cn.elnelix.speak.core.mvvm

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import cn.elnelix.speak.core.SuperActivityByNoActionBar
import cn.elnelix.speak.dialog.CustomProgressDialog
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil

import com.blankj.utilcode.util.LogUtils

/**
 * 无ActionBar的Activity基类，绑定DataBinding布局与ViewModel
 */
abstract class BaseVmDbNoActionBarActivity<VM : BaseViewModel, VB : ViewDataBinding> :
    SuperActivityByNoActionBar<VB>() {

    protected val customProgressDialog by lazy { CustomProgressDialog(getThis()) }

    /**
     * Inflated on first access with no parent and no attaching, so the root view is not placed in
     * any hierarchy here.
     */
    val dataBinding: VB by lazy {
        DataBindingUtil.inflate(
            layoutInflater, getLayoutId(), null, false
        ) as VB
    }
    /**
     * ViewModelProvider(this) scopes the instance to this activity, so it outlives configuration
     * changes; registerDefUIChange is the first place it is read.
     */
    val viewModel by lazy { ViewModelProvider(this).get(viewModelClass()) }


    abstract fun viewModelClass(): Class<VM>
    abstract fun observe()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before startLoadData so that dialog and page-state events posted while loading
        // already have observers.
        registerDefUIChange()
        initView()
        startLoadData()
        observe()
    }
    abstract fun initView()
    abstract fun startLoadData()
    abstract fun getLayoutId(): Int

    /**
     * 监听ViewModel的默认UI事件：弹窗、提示及页面状态切换
     */
    fun registerDefUIChange() {
        val defUI = viewModel.defUI
        defUI.showDialog.observe(this, {
            LogUtil.i(TAG, "加载弹窗")
            customProgressDialog.startSmallProgressDialog()
        })
        defUI.dismissDialog.observe(this, {
            LogUtil.i(TAG, "隐藏弹窗")
            customProgressDialog.stopSmallProgressDialog()
        })
        defUI.toastEvent.observe(this, {
            // A null toast payload is ignored rather than shown.
            it?.let {
                MyToastUtils.showInfoToast(it)
            }
        })
        defUI.showLoadingView.observe(this, {
            LogUtil.i(TAG, "加载页面")

            hideEmptyView()
            hideRetryView()
            showLoadingView()
        })
        defUI.showErrorView.observe(this, {
            LogUtil.i(TAG, "错误页面")
            hideEmptyView()
            closeLoadingView()
            showRetryView()
        })
        defUI.showEmptyView.observe(this, {
            LogUtils.i(TAG, "空白页面")
            hideRetryView()
            closeLoadingView()
            showEmptyView()
        })
        // Content has no view of its own here; showing it means closing loading and hiding the
        // empty and retry views.
        defUI.showContentView.observe(this, {
            LogUtil.i(TAG, "内容页面")
            closeLoadingView()
            hideEmptyView()
            hideRetryView()
        })
    }

    override fun inflateBodyViewBinding(): VB {
        // Set before returning so LiveData bound in the layout follows this activity's lifecycle.
        dataBinding.lifecycleOwner = this
        return dataBinding
    }
}
