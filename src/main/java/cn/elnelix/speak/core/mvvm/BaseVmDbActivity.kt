/*
 * Pairs a screen with a ViewModel and a DataBinding layout, and turns the ViewModel's defUI events
 * into UI changes. onCreate first subscribes to those events, then runs the subclass hooks
 * initView, startLoadData and observe in that order. The loading, retry and empty overlays act as
 * mutually exclusive states driven by those events. The progress dialog is a shared lazily built
 * instance toggled by the show and dismiss events.
 */
package cn.elnelix.speak.core.mvvm

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.dialog.CustomProgressDialog
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.LogUtils

/**
 *   描述: 带 ViewModel 与 DataBinding 的 Activity 基类，
 *   统一处理弹窗、toast 以及加载/错误/空白/内容页面的切换。
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, VB : ViewDataBinding> :
        SuperActivityByDefaultActionBar<VB>() {


    /**
     * Inflated once on first access with no parent and without attaching, so the caller that
     * receives it from inflateBodyViewBinding decides where the root view goes.
     */
    val dataBinding: VB by lazy {
        DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
    }


    /**
     * 通过 ViewModelProvider 获取，与当前 Activity 绑定
     */
    val viewModel: VM by lazy { ViewModelProvider(this).get(viewModelClass()) }

    /**
     * Built on first access, so the dialog exists only once a showDialog event arrives.
     */
    val customProgressDialog by lazy { CustomProgressDialog(getThis()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册默认的UI界面处理
        registerDefUIChange()

        initView()
        // Observers are registered before startLoadData, so defUI events that loading triggers
        // already have subscribers. Calling registerDefUIChange also forces the lazy viewModel to
        // be created first.
        startLoadData()
        observe()
    }


    /**
     * Every observer is bound to this Activity's lifecycle, so events are delivered only while it
     * is started.
     */
    fun registerDefUIChange() {
        // 加载动画
        viewModel.defUI.showDialog.observe(this, {
            LogUtil.i(TAG, "加载弹窗")
            customProgressDialog.startSmallProgressDialog()
        })
        // 隐藏动画
        viewModel.defUI.dismissDialog.observe(this, {
            LogUtil.i(TAG, "隐藏弹窗")
            customProgressDialog.stopSmallProgressDialog()
        })

        // toast事件
        viewModel.defUI.toastEvent.observe(this, { s ->
            s?.let { MyToastUtils.showInfoToast(it) }
        })

        // 加载界面
        viewModel.defUI.showLoadingView.observe(this, {
            LogUtil.i(TAG, "加载页面")
            // Each state handler hides the other two overlays before showing its own, so at most
            // one of the loading, retry and empty views is visible.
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
            // Content is the state with no overlay, so all three overlay views are closed.
            closeLoadingView()
            hideEmptyView()
            hideRetryView()
        })
    }


    /**
     * 布局文件id
     */
    abstract fun getLayoutId(): Int

    /**
     * view 初始化
     */
    abstract fun initView()

    /**
     * load 数据
     */
    abstract fun startLoadData()

    /**
     * 数据观察
     */
    abstract fun observe()

    /**
     * 获取viewModel
     */
    abstract fun viewModelClass(): Class<VM>

    // 返回绑定的布局
    override fun inflateBodyViewBinding(): VB {
        // 绑定声明周期
        dataBinding.apply {
            // Without a lifecycle owner, LiveData expressions in the layout would never refresh
            // the bound views.
            lifecycleOwner = this@BaseVmDbActivity
        }
        return dataBinding
    }

}
