/*
 * Shows one topic's detail page from a TopicInfo that createIntent serialises to JSON and onCreate
 * reads back under the same key. The list stacks a single-item header adapter in front of a
 * multi-type body adapter through QuickAdapterHelper. handRespResult flattens the topic into body
 * rows: a section title before the target, and another before the guides. The left button opens
 * the tips page, and the right button opens chat or, for temporary users, the login page.
 */
package cn.elnelix.speak.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.elnelix.speak.R
import cn.elnelix.speak.core.SuperActivityByDefaultActionBar
import cn.elnelix.speak.databinding.ActHtTopicDetailBinding
import cn.elnelix.speak.databinding.ItemHtTopicTitleBinding
import cn.elnelix.speak.model.chat.ChatExtParam
import cn.elnelix.speak.model.chat.HtItemType
import cn.elnelix.speak.model.chat.TopicGuideInfo
import cn.elnelix.speak.model.chat.TopicInfo
import cn.elnelix.speak.model.chat.TopicTargetInfo
import cn.elnelix.speak.model.chat.TopicTitleInfo
import cn.elnelix.speak.model.response.TabContentResponse
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.utils.MySpUtils
import cn.elnelix.speak.v1.image.ImageLoader
import cn.nb.base.utils.MyGsonUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.util.Locale
import net.csdn.roundview.RoundTextView

class HtTopicDetailActivity : SuperActivityByDefaultActionBar<ActHtTopicDetailBinding>(), View.OnClickListener {

    companion object {
        /**
         * Row view types for the body adapter; each HtItemType's itemType() must return one of
         * these, or no holder is registered for that row.
         */
        const val ITEM_TYPE_TITLE = 1
        const val ITEM_TYPE_TARGET = 2
        const val ITEM_TYPE_RECOMMEND = 3

        private const val DATA_KEY = "_topic_info_"

        /**
         * Only the JSON-encoded TopicInfo built from the response travels in the Intent, so
         * onCreate must decode it with TopicInfo under DATA_KEY.
         */
        fun createIntent(ctx: Context, data: TabContentResponse): Intent {
            val intent = Intent(ctx, HtTopicDetailActivity::class.java)
            val info = TopicInfo.createByTabContentResp(data)
            intent.putExtra(DATA_KEY, MyGsonUtils.getGson().toJson(info))
            return intent
        }
    }

    private var mTopicInfo: TopicInfo? = null

    /**
     * Built on first use in initViews; addBeforeAdapter places the header ahead of every body row,
     * so the header always renders first.
     */
    private val mHelper: QuickAdapterHelper by lazy {
        QuickAdapterHelper.Builder(mBodyAdapter).build().apply {
            addBeforeAdapter(mHeaderAdapter)
        }
    }
    private val mHeaderAdapter: TopicHeaderAdapter by lazy {
        TopicHeaderAdapter()
    }
    private val mBodyAdapter: TopicBodyAdapter by lazy {
        TopicBodyAdapter()
    }

    private fun handClickByBtnLeft() {
        mTopicInfo?.let {
            startActivity(HtTopicTipsActivity.createIntent(this, it))
        }
    }

    /**
     * A temporary user is sent to login and returns early, so no chat is opened until they sign in
     * and press again.
     */
    private fun handClickByBtnRight() {
        if (MySpUtils.user.isTempUser) {
            startActivity(LoginQuickActivity.startLoginIntent(this, genPageName()))
            return
        }
        mTopicInfo?.let {
            val param = ChatExtParam.create(it.id).apply {
                topicTitle1 = it.cateName
                topicTitle2 = it.name
            }
            startActivity(ChatActivity.createIntent(this, param))
        }
    }

    /**
     * With a null mTopicInfo nothing is bound, leaving the list empty. A target adds two rows
     * (title, target), and each guide adds one row after its own title. For one target and three
     * guides the body holds 6 rows.
     */
    private fun handRespResult() {
        mTopicInfo?.let { info ->
            mHeaderAdapter.item = info
            val beans = arrayListOf<HtItemType>()

            info.target?.let {
                beans.add(TopicTitleInfo("目标"))
                beans.add(it)
            }
            info.guideLst?.let { guides ->
                if (guides.isNullOrEmpty()) {
                    return@let
                }
                beans.add(TopicTitleInfo("还可以聊"))
                guides.forEach {
                    beans.add(it)
                }
            }
            mBodyAdapter.submitList(beans)
        }
    }

    private fun initViews() {
        // The RecyclerView gets the helper's combined adapter, not mBodyAdapter, so header and
        // body scroll as one list.
        mBinding.actHtdRecyclerVv.adapter = mHelper.adapter
        ClickUtils.applySingleDebouncing(mBinding.actHtdBtnLeftTv, this)
        ClickUtils.applySingleDebouncing(mBinding.actHtdBtnRightTv, this)
    }

    /**
     * Only rebinds data already decoded from the Intent; no request is made here.
     */
    private fun startLoadData() {
        handRespResult()
    }

    override fun genPageName(): String {
        return "话题详情页"
    }

    /**
     * Clicks arrive already debounced by ClickUtils, and dispatch is by view identity against the
     * two bound buttons.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.actHtdBtnLeftTv) {
            handClickByBtnLeft()
        } else if (v == mBinding.actHtdBtnRightTv) {
            handClickByBtnRight()
        }
    }

    override fun inflateBodyViewBinding(): ActHtTopicDetailBinding {
        return ActHtTopicDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews and startLoadData, because handRespResult reads mTopicInfo to
        // fill both adapters.
        mTopicInfo = getDataFromIntent<TopicInfo>(DATA_KEY, TopicInfo::class.java)
        abSetTitleTextStr("")
        initViews()
        startLoadData()

        // The page-view stat is sent only when the Intent carried a topic; a missing name is
        // recorded as an empty string.
        mTopicInfo?.let {
            statInfo.addProp("first_topic_title", it.cateName)
            statInfo.addProp("second_topic_title", it.name ?: "")
            ChatStatEventInfo.statUiView(statInfo)
        }
    }

    private class TopicHeaderAdapter : BaseSingleItemAdapter<Any, QuickViewHolder>() {
        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) {
            val data = (item as? TopicInfo) ?: return
            holder.setText(R.id.act_htd_title_tv, data.name)
            holder.setText(R.id.act_htd_count_tv, "已有对话${data.useNumber}次")
            holder.setText(R.id.act_htd_desc_tv, data.desc)
            // Color.parseColor throws IllegalArgumentException on an unrecognised colour string,
            // so bgColor must be a parseable colour such as "#RRGGBB".
            holder.setBackgroundColor(R.id.act_htd_top_layout, Color.parseColor(data.bgColor))

            val coverIv = holder.getView<ImageView>(R.id.act_htd_image_iv)
            ImageLoader.with(context).load(data.imageURL).into(coverIv)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_ht_topic_header, parent)
        }
    }

    private class HtTargetHolder :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<HtItemType, QuickViewHolder> {

        override fun onBind(holder: QuickViewHolder, position: Int, item: HtItemType?) {
            val info = (item as? TopicTargetInfo) ?: return
            holder.setText(R.id.item_ht_tb_title_zh_tv, info.zhText)
            holder.setText(R.id.item_ht_tb_title_en_tv, info.text)
        }

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_ht_topic_target, parent)
        }

    }


    private class HtGuideHolder :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<HtItemType, QuickViewHolder> {

        override fun onBind(holder: QuickViewHolder, position: Int, item: HtItemType?) {
            val info = (item as? TopicGuideInfo) ?: return
            holder.setText(R.id.item_ht_tb_title_zh_tv, info.zhText)
            holder.setText(R.id.item_ht_tb_title_en_tv, info.text)

            val indexTv = holder.getView<RoundTextView>(R.id.item_ht_tb_cover_tv)
            // The position is body-relative, so it is counted from the first guide row in the
            // adapter's list, and the first guide shows "01" whether or not a target is present.
            val firstGuide = (holder.bindingAdapter as? BaseMultiItemAdapter<*>)?.items
                ?.indexOfFirst { it is TopicGuideInfo } ?: 3
            indexTv.text = String.format(Locale.getDefault(), "%02d", position - firstGuide + 1)
            // The view's height is only known after layout, so the radius is set in a posted task:
            // half the height, converted from px to dp, rounds the ends fully.
            indexTv.post {
                indexTv.setRadius(ConvertUtils.px2dp(indexTv.height / 2f))
            }
        }

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_ht_topic_guide, parent)
        }

    }

    private class TopicBodyAdapter : BaseMultiItemAdapter<HtItemType>() {

        init {
            addItemType(ITEM_TYPE_TITLE, HtTitleHolder())
            addItemType(ITEM_TYPE_TARGET, HtTargetHolder())
            addItemType(ITEM_TYPE_RECOMMEND, HtGuideHolder())
            // The view type is read straight from each item, so the list order built in
            // handRespResult decides which holder binds each row.
            onItemViewType { position, list ->
                return@onItemViewType list[position].itemType()
            }
        }

    }

    private class HtTitleHolder :
        BaseMultiItemAdapter.OnMultiItemAdapterListener<HtItemType, QuickViewHolder> {
        override fun onBind(holder: QuickViewHolder, position: Int, item: HtItemType?) {
            val info = (item as? TopicTitleInfo) ?: return
            holder.setText(R.id.ht_topic_item_title_tv, info.text)
        }

        override fun onCreate(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            // Inflated without a parent, so the binding root is wrapped directly in the view
            // holder.
            val binding = ItemHtTopicTitleBinding.inflate(LayoutInflater.from(context))
            return QuickViewHolder(binding.root)
        }
    }

}
