/*
 * Shows the home-screen widget templates and, in choice mode, binds the tapped template to a
 * widget id. Loading reads all templates from WidgetTemplateDao, and seeds two defaults when the
 * table is empty. The widget id is read from the current intent each time it is needed. A valid id
 * turns on choice mode, where a tap saves a WidgetConfigInfo, broadcasts a style change, returns
 * the id and finishes.
 */
package cn.elnelix.speak.activity

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.elnelix.speak.R
import cn.elnelix.speak.aw.AwHelper
import cn.elnelix.speak.aw.AwSize
import cn.elnelix.speak.aw.AwType
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActMyWidgetsBinding
import cn.elnelix.speak.model.WidgetConfigInfo
import cn.elnelix.speak.model.WidgetTemplateInfo
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.v1.dao.WidgetConfigDao
import cn.elnelix.speak.v1.dao.WidgetTemplateDao
import cn.nb.base.bus.LogUtil

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 我的小组件的界面
 */
class MyWidgetsActivity : SuperActivityByDefaultActionBar<ActMyWidgetsBinding>() {


    companion object {

        /**
         * Carries no widget id, so the screen opens in browse mode and template taps do nothing.
         */
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, MyWidgetsActivity::class.java)
        }

        /**
         * 选择模式下传递小组件id的键
         */
        private val APP_WIDGET_ID_STR = "_app_widget_id_"

        /**
         * Sentinel for "no widget"; every id lookup falls back to it.
         */
        private val INVALID_ID = AppWidgetManager.INVALID_APPWIDGET_ID

        /**
         * 以选择模式打开，传入需要配置的小组件id
         */
        fun createIntentByChoice(ctx: Context, widgetId: Int): Intent {
            val intent = createIntent(ctx)
            intent.putExtra(APP_WIDGET_ID_STR, widgetId)
            return intent
        }

    }

    /**
     * Lazy, so the adapter is built on first use in onCreate and reused afterwards.
     */
    private val mAdapter by lazy { WidgetTemplateAdapter() }

    /**
     * Seed data used only on first load. Both templates are SMALL with white text and differ in
     * type, title and background colour.
     */
    private fun defaultLst(): MutableList<WidgetTemplateInfo> {
        val infos = arrayOf(
            WidgetTemplateInfo.create(AwSize.SMALL,
                AwType.TYPE_SMALL_CLOCK_NUM,
                "数字时钟",
                Color.WHITE,
                Color.parseColor("#529bff")),
            WidgetTemplateInfo.create(AwSize.SMALL,
                AwType.TYPE_SMALL_CLOCK_DIAL,
                "表盘时钟",
                Color.WHITE,
                Color.parseColor("#24d35a")),

            )

        return infos.toMutableList()
    }


    /**
     * 获取当前小组件的id
     */
    private fun getCurAppWidgetId(): Int {
        // The standard AppWidgetManager extra is checked first, and the private key only if that
        // is missing. For example, an intent from createIntentByChoice(ctx, 42) lacks the standard
        // extra, so this returns 42.
        var appWidgetId: Int =
            intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, INVALID_ID) ?: INVALID_ID
        if (appWidgetId == INVALID_ID) {
            appWidgetId = intent.getIntExtra(APP_WIDGET_ID_STR, INVALID_ID)
        }
        return appWidgetId
    }

    /**
     * 是否选择模式
     */
    private fun isChoiceMode(): Boolean {
        // Recomputed from the current intent on every call, so it follows any intent replaced in
        // onNewIntent.
        return getCurAppWidgetId() != INVALID_ID
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, "onCreate(),mAppWidgetId=${getCurAppWidgetId()}")

        mActionBarViewBinding.layoutActionBarTitleTv.setText("我的小组件")
        mBinding.actMyWidgetsRv.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener(object : OnItemClickListener<WidgetTemplateInfo> {
            override fun onClick(
                adapter: BaseQuickAdapter<WidgetTemplateInfo, *>,
                view: View,
                position: Int,
            ) {
                // Taps outside choice mode are ignored.
                val item = mAdapter.getItem(position) as WidgetTemplateInfo
                if (isChoiceMode()) {
                    //保存
                    saveToDb(item)
                }
            }

        })

        // The measured size only feeds the toast; saveToDb always stores SMALL.
        val awSize = AwHelper.measureAwSize(getCurAppWidgetId())

        MyToastUtils.showInfoToast("尺寸为=${awSize.name}")

        startLoadData()

    }


    private class WidgetTemplateAdapter :
        BaseQuickAdapter<WidgetTemplateInfo, QuickViewHolder>() {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: WidgetTemplateInfo?,
        ) {
            // A null item leaves the recycled view unchanged.
            if (item == null) return
            val tvView = holder.getView<TextView>(R.id.item_my_widget_tv)
            tvView.setText(item.title)
            tvView.setTextColor(item.textColor)
            holder.setBackgroundColor(R.id.item_my_widget_bg_layout, item.bgColor)

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.app_widget_item_template_info, parent)
        }
    }

    override fun inflateBodyViewBinding(): ActMyWidgetsBinding {
        return ActMyWidgetsBinding.inflate(layoutInflater)
    }


    private fun saveToDb(item: WidgetTemplateInfo) {

        launchStart({

            // The widget id is read when the save runs, not when the tap happened.
            val dbInfo =
                WidgetConfigInfo(appWidgetId = getCurAppWidgetId(),
                    templateId = item.templateId,
                    awSize = AwSize.SMALL.dbValue,
                    awType = item.awType)

            // The DAO result is returned to the second block as isSave. Only true counts as
            // success, so false or null shows the failure toast and keeps the screen open.
            WidgetConfigDao.get().addOrUpdate(dbInfo)
        }, { isSave ->
            val successContent = if (isSave == true) "成功" else "失败"
            MyToastUtils.showInfoToast(successContent)
            if (isSave == true) {
                // Sent before finishing so existing widgets can redraw with the new template.
                AwHelper.sendBroadcastByStyleChanged()
                //如果保存成功了，则结束自己并返回指定数据
                val intent = Intent()
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getCurAppWidgetId())
                // Returns the same id under the standard extra, the result a widget configuration
                // screen hands back to its host.
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }


    private fun startLoadData() {

        launchStart({
            var widgetTemplateInfos: List<WidgetTemplateInfo> =
                WidgetTemplateDao.get().getAll()
            // An empty table means first run. The defaults are written and then read back, so the
            // list shows the stored rows.
            if (widgetTemplateInfos.isEmpty()) {
                //首次进入，的初始化数据
                val defaultLst = defaultLst()
                for (defaultInfo in defaultLst) {
                    WidgetTemplateDao.get().addOrUpdate(defaultInfo)
                }
                widgetTemplateInfos = WidgetTemplateDao.get().getAll()
            }
            widgetTemplateInfos
        }, { it ->
            mAdapter.submitList(it)
        })

    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Required because getCurAppWidgetId reads getIntent(). Without this, a relaunch with a
        // new widget id would keep using the old id.
        setIntent(intent)
        LogUtil.i(TAG, "onNewIntent(),mAppWidgetId=${getCurAppWidgetId()}")
    }

}
