/*
 * Shows a diagnostic screen that lists app, build and device details as labeled strings in a
 * vertical list. initView collects the values into a list and hands it to AboutAdapter through
 * submitList. It then calls initRV, which attaches that same adapter to the RecyclerView and makes
 * a long press on any row copy its text. getInstallTime supplies the install and update rows, and
 * arr2Str flattens the ABI array into a single line. onCreate posts a sticky BusUtils value and
 * registers the activity, and onDestroy unregisters it.
 */
package cn.elnelix.speak.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.elnelix.speak.R
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.core.mvvm.BaseViewModel
import cn.elnelix.speak.core.mvvm.BaseVmDbActivity
import cn.elnelix.speak.databinding.ActivityAboutBinding
import cn.elnelix.speak.databinding.ItemAboutAdapterBinding
import cn.elnelix.speak.databinding.LayoutActionBarDefaultBinding
import cn.nb.base.utils.DateUtils

import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.hume.readapk.HumeSDK
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.DataBindingHolder

class AboutActivity : BaseVmDbActivity<BaseViewModel, ActivityAboutBinding>() {
    private val mAdapter = AboutAdapter()

    /**
     * Puts spec between elements but not after the last one, so ["arm64-v8a","armeabi-v7a"] with
     * "," gives "arm64-v8a,armeabi-v7a". A null or empty array returns an empty string, and an
     * exception returns whatever had been joined up to that point.
     */
    private fun arr2Str(arr: Array<out String>?, spec: String): String {
        if (arr.isNullOrEmpty()) {
            return ""
        }
        val result = StringBuilder()
        try {
            val len = arr.size
            for (i in 0 until len) {
                result.append(arr[i])
                if (i != len - 1) {
                    result.append(spec)
                }
            }
        } catch (_: Exception) {
        }
        return result.toString()
    }

    /**
     * Called from initView after submitList, so the adapter already holds its rows when it is
     * attached.
     */
    private fun initRV() {
        with(mBinding.actAboutRv) {
            layoutManager = LinearLayoutManager(this@AboutActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mAdapter
            // Long press copies the item text to the clipboard
            mAdapter.setOnItemLongClickListener { adapter1, view, position ->
                val text = mAdapter.getItem(position)
                // toString on a nullable item gives the text "null" rather than throwing.
                ClipboardUtils.copyText(text.toString())
                ToastUtils.showShort("【%s】已复制到剪贴板~", text)
                // Returning true reports the long press as handled.
                true
            }
        }
    }

    companion object {
        private const val ITEM_BY_TEST_ANY = "TestAny"
        private const val TAG_STICKY_PARAM = "TagStickyParam"

        fun createIntent(context: Context): Intent {
            return Intent(context, AboutActivity::class.java)
        }

        /**
         * Returns a two-element array of first install time and last update time, both formatted
         * as "yyyy-MM-dd HH:mm:ss", or null if the package lookup fails. Callers index the result
         * with ?., so a null array shows "null" in both rows.
         */
        fun getInstallTime(ctx: Context): Array<String>? {
            var arr: Array<String>? = null
            try {
                val pkgManager = ctx.packageManager
                val pkgInfo = pkgManager.getPackageInfo(ctx.packageName, 0)
                val firstTime = pkgInfo.firstInstallTime
                val lastTime = pkgInfo.lastUpdateTime
                arr = arrayOf(
                    DateUtils.formatDate(firstTime, "yyyy-MM-dd HH:mm:ss"),
                    DateUtils.formatDate(lastTime, "yyyy-MM-dd HH:mm:ss")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return arr
        }
    }


    override fun initView() {
        (mActionBarViewBinding as LayoutActionBarDefaultBinding).layoutActionBarTitleTv.text = "关于"
        // Read once here, and both the first-install row and the last-update row use this single
        // array.
        val installTime = getInstallTime(getThis())
        val userId = AppConstants.getUserID()
        // The order of entries is the order shown on screen, and each entry is the exact text that
        // a long press copies.
        val dataList = mutableListOf(
            "AppVersionName：${AppConstants.getVersionName()}",
            "AppVersionCode：100",
            "ServerVersionName：1.0.0",
            "包名：${packageName}",
            "是否为测试包：${AppConstants.isDebugMode()}",
            "渠道名称：${AppConstants.getChannelName()}",
            "头条分包渠号：${HumeSDK.getChannel(getThis())}",
            "构建时间：2024-05-27 11:16:44",
            "首次安装时间：${installTime?.get(0)}",
            "最近更新时间：${installTime?.get(1)}",
            "AndroidID：${AppConstants.getAndroidID()}",
            "OAID：${AppConstants.getOAID()}",
            "UserID：${userId}",
            "手机型号：${Build.MODEL}",
            "RomInfo.name：${RomUtils.getRomInfo().name}",
            "Brand_Manufacturer：[${Build.BRAND}]_[${Build.MANUFACTURER}]",
            "系统版本：${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})",
            "ABIS：${arr2Str(DeviceUtils.getABIs(), ",")}",
            "UA：${AppConstants.getUserAgent()}",
            "内网IP：${NetworkUtils.getIPAddress(true)}"
        )
        // Debug builds get one extra ITEM_BY_TEST_ANY row at the end of the list.
        if (AppConstants.isDebugMode()) {
            dataList.add(ITEM_BY_TEST_ANY)
        }
        mAdapter.submitList(dataList)
        initRV()
    }

    override fun startLoadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is posted as sticky before register, so it is kept and can still reach this
        // activity once it registers.
        BusUtils.postSticky(TAG_STICKY_PARAM, "测试参数")
        BusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        BusUtils.unregister(this)
    }

    override fun viewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun observe() {
    }

    /**
     * Binds each string to the row's single text view. A null item returns early, so a recycled
     * row keeps its previous text.
     */
    class AboutAdapter : BaseQuickAdapter<String, DataBindingHolder<ItemAboutAdapterBinding>>() {
        override fun onBindViewHolder(
            holder: DataBindingHolder<ItemAboutAdapterBinding>,
            position: Int,
            item: String?
        ) {
            if (item == null) return
            holder.binding.itemAboutAdapterTv.text = item
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): DataBindingHolder<ItemAboutAdapterBinding> {
            return DataBindingHolder(R.layout.item_about_adapter, parent)
        }
    }
}
