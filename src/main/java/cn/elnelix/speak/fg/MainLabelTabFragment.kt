/*
 * One page of the home topic strip: the topics of one category (TabTitleResponse passed as JSON
 * under "key_topic_info") in a two-column grid of MainCakeAdapter cards. Topics come page by page
 * from HomePageModel.getTopContentList; the next page is asked for when the grid is scrolled to its
 * end, until a page comes back empty. Tapping a topic opens HtTopicDetailActivity. Categories with
 * a negative id are the fixed preview tabs of OnlyScanActivity: they show built-in cards without
 * any request, and tapping one closes the preview screen.
 */
package cn.elnelix.speak.fg

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.HtTopicDetailActivity
import cn.elnelix.speak.activity.viewmodel.HomePageModel
import cn.elnelix.speak.adapter.MainCakeAdapter
import cn.elnelix.speak.core.mvvm.BaseVmDbFragment
import cn.elnelix.speak.databinding.FgMainLabelListLayoutBinding
import cn.elnelix.speak.model.response.TabContentResponse
import cn.elnelix.speak.model.response.TabTitleResponse
import cn.nb.base.bus.LogUtil

class MainLabelTabFragment : BaseVmDbFragment<HomePageModel, FgMainLabelListLayoutBinding>() {

    private val mAdapter by lazy { MainCakeAdapter() }

    /**
     * Page last requested, and whether its result is still awaited.
     */
    private var page = 1
    private var isLoading = false
    private var hasMore = true

    private val topicInfo: TabTitleResponse? by lazy {
        getDataFromArguments("key_topic_info", TabTitleResponse::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fg_main_label_list_layout
    }

    override fun viewModelClass(): Class<HomePageModel> {
        return HomePageModel::class.java
    }

    override fun initView() {
        val rv = dataBinding.fgMainLabelRv
        rv.layoutManager = GridLayoutManager(requireContext(), 2)
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            if (item.id < 0) {
                activity?.finish()
            } else {
                startActivity(HtTopicDetailActivity.createIntent(requireActivity(), item))
            }
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadPage(page + 1)
                }
            }
        })
    }

    override fun startLoadData() {
        loadPage(1)
    }

    override fun handOnRetryClick() {
        super.handOnRetryClick()
        isLoading = false
        loadPage(1)
    }

    /**
     * getTopContentList reports an empty page as an empty screen; once cards are shown, an empty
     * later page only means the end of the list.
     */
    override fun showEmptyView() {
        if (mAdapter.items.isEmpty()) super.showEmptyView()
    }

    private fun loadPage(toPage: Int) {
        val cateId = topicInfo?.id ?: return
        if (cateId < 0) {
            if (toPage == 1) mAdapter.submitList(createScanList())
            return
        }
        if (isLoading || (toPage > 1 && !hasMore)) return
        LogUtil.i(TAG, "loadPage(),cateId=$cateId,page=$toPage")
        isLoading = true
        page = toPage
        viewModel.getTopContentList(cateId, toPage, toPage == 1)
    }

    private fun createScanList(): List<TabContentResponse> {
        return listOf("餐厅点餐", "咖啡店", "家乡美食", "周末聚餐").mapIndexed { index, name ->
            TabContentResponse(id = -(index + 1), name = name, scanDrawable = R.drawable.topic_default_normal)
        }
    }

    override fun observe() {
        viewModel.tabContentList.observe(this, Observer { list ->
            isLoading = false
            hasMore = list.isNotEmpty()
            if (page == 1) {
                mAdapter.submitList(list)
            } else {
                mAdapter.addAll(list)
            }
        })
    }
}
