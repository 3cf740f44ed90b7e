/*
 * Mirrors the Activity base class for fragments, taking the same defUI-driven dialog, toast and
 * overlay handling. Setup runs from the initViews override rather than onCreate: it registers the
 * observers, then calls initView, startLoadData and observe. The binding is inflated lazily and
 * handed out through inflateViewBinding with the fragment as its lifecycle owner.
 */
package cn.elnelix.speak.core.mvvm

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.elnelix.speak.core.SuperFragment
import cn.elnelix.speak.dialog.CustomProgressDialog
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.LogUtils

/**
 * 功能描述: 带 ViewModel 与 DataBinding 的 Fragment 基类
 */
abstract class BaseVmDbFragment<VM : BaseViewModel, VB : ViewDataBinding> : SuperFragment<VB>() {

    val dataBinding: VB by lazy {
        DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
    }

    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelClass()) }

    /**
     * Uses requireActivity, so the first showDialog event must arrive while the fragment is
     * attached, or that call throws.
     */
    protected val customProgressDialog by lazy { CustomProgressDialog(requireActivity()) }

    private fun registerDefUIChange() {
        // 加载动画
        viewModel.defUI.showDialog.observe(this, {
            customProgressDialog.startSmallProgressDialog()
        })
        // 隐藏动画
        viewModel.defUI.dismissDialog.observe(this, {
            customProgressDialog.stopSmallProgressDialog()
        })

        // toast事件
        viewModel.defUI.toastEvent.observe(this, { s ->
            if (!s.isNullOrBlank()) {
                // Unlike the Activity version, which skips only null, null and blank strings are
                // dropped here, so an empty message never shows an empty toast.
                MyToastUtils.showInfoToast(s)
            }
        })

        // 加载界面
        viewModel.defUI.showLoadingView.observe(this, {
            LogUtil.i(TAG, "加载页面")
            hideEmptyView()
            hideRetryView()
            showLoadingView()
        })
        // 错误界面
        viewModel.defUI.showErrorView.observe(this, {
            LogUtil.i(TAG, "错误页面")
            hideEmptyView()
            closeLoadingView()
            showRetryView()
        })
        // 空白页面
        viewModel.defUI.showEmptyView.observe(this, {
            LogUtils.i(TAG, "空白页面")
            hideRetryView()
            closeLoadingView()
            showEmptyView()
        })
        // 内容页面
        viewModel.defUI.showContentView.observe(this, {
            LogUtil.i(TAG, "内容页面")
            closeLoadingView()
            hideEmptyView()
            hideRetryView()
        })
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun startLoadData()

    abstract fun observe()

    abstract fun viewModelClass(): Class<VM>

    /**
     * Uses the same order as the Activity's onCreate, with observers in place before startLoadData
     * can post any defUI state.
     */
    override fun initViews() {

        registerDefUIChange()

        initView()
        startLoadData()
        observe()
    }

    override fun inflateViewBinding(): VB {
        // 绑定声明周期
        dataBinding.apply {
            // The fragment itself is the owner here, so binding updates follow the fragment's
            // lifecycle.
            lifecycleOwner = this@BaseVmDbFragment
        }
        return dataBinding
    }


}
