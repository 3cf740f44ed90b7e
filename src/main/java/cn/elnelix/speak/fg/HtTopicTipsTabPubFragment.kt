/*
 * Shared page of HtTopicTipsActivity: one paged list of a topic's common words, phrases or
 * sentences, in fg_ht_topic_tips_tab_pub with item_ht_topic_target rows (English line above
 * Chinese line). The topic comes from the "_talk_id_" argument. Page 1 loads on setup, the next
 * page when the list is scrolled to its end, until a page comes back empty. Tapping a row plays its
 * audio through AudioPlayer; tapping the playing row again pauses it. Subclasses say how to load a
 * page and what a row shows.
 */
package cn.elnelix.speak.fg

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.elnelix.speak.R
import cn.elnelix.speak.audio.AudioPlayer
import cn.elnelix.speak.core.SuperFragment
import cn.elnelix.speak.databinding.FgHtTopicTipsTabPubBinding
import cn.nb.base.bus.LogUtil

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class HtTopicTipsTabPubFragment<T : Any> : SuperFragment<FgHtTopicTipsTabPubBinding>() {

    private val mAdapter by lazy { TipsAdapter() }
    /**
     * Tied to the fragment's own lifecycle, which releases the player on destroy.
     */
    private val audioPlayer by lazy {
        AudioPlayer.getInstance(requireContext()).apply { attachLifecycle(this@HtTopicTipsTabPubFragment) }
    }
    private var tmpLastPlayUrl: String? = null

    private var page = 1
    private var hasMore = true
    private var isLoading = false

    protected abstract suspend fun loadPage(talkId: Long, page: Int): List<T>?

    protected abstract fun enText(item: T): String

    protected abstract fun zhText(item: T): String

    protected abstract fun audioUrl(item: T): String?

    override fun inflateViewBinding(): FgHtTopicTipsTabPubBinding {
        return FgHtTopicTipsTabPubBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val rv = mBinding.fgHtTopicTipsTabPubRv
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            handOnClickByPlay(audioUrl(item))
        }
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    startLoadData(page + 1)
                }
            }
        })
        startLoadData(1)
    }

    override fun handOnRetryClick() {
        super.handOnRetryClick()
        hideRetryView()
        startLoadData(1)
    }

    private fun handOnClickByPlay(url: String?) {
        if (url.isNullOrEmpty()) return
        if (url == tmpLastPlayUrl && audioPlayer.checkIsPlaying()) {
            audioPlayer.pause()
            return
        }
        tmpLastPlayUrl = url
        audioPlayer.startPlay(url)
    }

    private fun startLoadData(toPage: Int) {
        if (isLoading || (toPage > 1 && !hasMore)) return
        isLoading = true
        val talkId = arguments?.getLong("_talk_id_") ?: 0L
        LogUtil.i(TAG, "startLoadData(),talkId=$talkId,page=$toPage")
        launchStart({
            loadPage(talkId, toPage)
        }, { list ->
            val items = list ?: emptyList()
            page = toPage
            hasMore = items.isNotEmpty()
            if (toPage == 1) {
                hideRetryView()
                mAdapter.submitList(items)
                if (items.isEmpty()) showEmptyView() else hideEmptyView()
            } else {
                mAdapter.addAll(items)
            }
        }, {
            LogUtil.e(TAG, "startLoadData_err(),page=$toPage,errMsg=${it.message}")
            if (toPage == 1) showRetryView()
        }, {
            if (toPage == 1) showLoadingView()
        }, {
            isLoading = false
            closeLoadingView()
        })
    }

    private inner class TipsAdapter : BaseQuickAdapter<T, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: T?) {
            item ?: return
            holder.setText(R.id.item_ht_tb_title_en_tv, enText(item))
            holder.setText(R.id.item_ht_tb_title_zh_tv, zhText(item))
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_ht_topic_target, parent)
        }
    }
}
