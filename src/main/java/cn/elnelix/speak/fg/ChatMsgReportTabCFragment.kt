/*
 * Shows polished rewrites of one chat message as a list, one card per style. initViews wires the
 * refresh button to the fragment and starts the first load. startLoadData reads the message from
 * arguments and the chat id from ChatView.tmpChatTaskResp, builds titled items and passes them to
 * handOnRespResult, which records stats and submits the list. Tapping a card's refresh button
 * re-requests only that style by its type and patches the item in place, while abIsLoading keeps
 * refreshes one at a time.
 */
package cn.elnelix.speak.fg

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.elnelix.speak.R
import cn.elnelix.speak.activity.ChatActivity
import cn.elnelix.speak.core.SuperFragment
import cn.elnelix.speak.databinding.FgChatMsgReportTabCBinding
import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.MsgRightInfo
import cn.elnelix.speak.model.chat.R3PolishResp
import cn.elnelix.speak.model.chat.R3RunSeItem
import cn.elnelix.speak.model.chat.resp.ChatExtResp
import cn.elnelix.speak.stat.ChatStatEventInfo
import cn.elnelix.speak.utils.MyAnimUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.elnelix.speak.widget.ChatView
import cn.nb.base.bus.LogUtil

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ChatMsgReportTabCFragment : SuperFragment<FgChatMsgReportTabCBinding>(), BaseQuickAdapter.OnItemChildClickListener<R3RunSeItem> {

    /**
     * Created lazily, so the adapter exists on first use in initViews before it is attached to the
     * list view.
     */
    private val mAdapter: TmpR3PolishItemAdapter by lazy { TmpR3PolishItemAdapter() }
    /**
     * True while a single-item refresh is running; cleared only in the final callback of
     * handOnClickByRefresh.
     */
    private val abIsLoading = AtomicBoolean(false)
    override fun inflateViewBinding(): FgChatMsgReportTabCBinding {
        return FgChatMsgReportTabCBinding.inflate(layoutInflater)
    }

    private fun getMsgRightInfo(): MsgRightInfo? {
        return getDataFromArguments("_data_msg_info_", MsgRightInfo::class.java)
    }

    /**
     * Hides the error view before reloading, so the loading view shows on a clean page.
     */
    override fun handOnRetryClick() {
        super.handOnRetryClick()
        hideRetryView()
        startLoadData("重试")
    }

    override fun initViews() {
        // Only the refresh text view is registered, so onItemClick fires for that child and not
        // the whole card.
        mAdapter.addOnItemChildClickListener(R.id.item_cmr_tab_c_refresh_tv, this)
        mBinding.fgCmrTabCVv.adapter = mAdapter

        startLoadData("首次")
        // Counts every time this tab builds its views, even if loading later returns early or
        // fails.
        tjChatStatInfo()?.let { info ->
            info.usedRunSeFaCount += 1
        }
    }

    /**
     * Returns silently, with no loading or retry view, if either the message argument or the
     * shared chat task is missing.
     */
    private fun startLoadData(from: String) {
        val msgRightInfo = getMsgRightInfo() ?: return
        val chatTaskResp = ChatView.tmpChatTaskResp ?: return
        val chatId = chatTaskResp.chatId
        val msgId = msgRightInfo.msgId
        val msgText = msgRightInfo.text
        LogUtil.i(TAG, "startLoadData(),chatId=$chatId,msgId=$msgId,from=$from")

        launchStart({
            // Both styles are requested in parallel; a failed request falls back to an empty response
            val defer1 = async {
                withContext(Dispatchers.IO) {
                    try {
                        val aiTryResp = HttpService.checkByRunSe(chatId, msgId, msgText, 1)
                        aiTryResp
                    } catch (e: Exception) {
                        ChatExtResp()
                    }
                }
            }
            val defer2 = async {
                withContext(Dispatchers.IO) {
                    try {
                        val aiTryResp = ChatExtResp()
                        aiTryResp
                    } catch (e: Exception) {
                        null
                    }
                }
            }

            // The general style (type 1) is always first and is present even on failure, with
            // empty text; the formal style (type 3) is added only when defer2 gives a non-null
            // result.
            val outList = mutableListOf<R3RunSeItem>()
            outList.add(R3RunSeItem("通用表达", defer1.await().text ?: "", 1))

            // defer1 is awaited first, so the list order stays fixed whichever request finishes
            // first.
            val result = defer2.await()
            if (result != null) {
                outList.add(R3RunSeItem("正式商用", result.text ?: "", 3))
            }
            R3PolishResp().apply {
                this.lists = outList
            }
        }, { result ->
            LogUtil.i(TAG, "startLoadData_suc(),result.lists.size=${result?.lists?.size}")
            hideRetryView()
            // A null result hides the retry view and leaves the list unchanged.
            if (result != null) handOnRespResult(result)
        }, { e ->
            LogUtil.e(TAG, "startLoadData_err(),errMsg=${e.message}")
            showRetryView("哎呀，内容太多被淹没了", "点击重试")
        }, {
            showLoadingView("内容正在接受\"文学SPA\"")
        }, {
            closeLoadingView()
        })
    }

    /**
     * Records one stat entry per item, tagged with the entry point from tjFromText, before the
     * list is shown.
     */
    private fun handOnRespResult(resp: R3PolishResp) {
        val lists = resp.lists
        tjChatStatInfo()?.let { info->
            lists.forEach { info.statRunSeInfo(tjFromText(), it.title) }
        }
        mAdapter.submitList(lists)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<R3RunSeItem, *>, view: View, position: Int) {
        // A stale position whose item no longer exists yields null, and the tap is ignored.
        val rsItem = mAdapter.getItem(position) ?: return
        handOnClickByRefresh(rsItem, position)
    }

    private fun handOnClickByRefresh(rsItem: R3RunSeItem, position: Int) {
        val msgRightInfo = getMsgRightInfo() ?: return
        val chatTaskResp = ChatView.tmpChatTaskResp ?: return
        val chatId = chatTaskResp.chatId
        val msgId = msgRightInfo.msgId
        val msgText = msgRightInfo.text
        // Checked after the early returns, so a missing message or chat task never sets the flag;
        // a second tap during a refresh is dropped.
        if (abIsLoading.get()) return

        abIsLoading.set(true)
        // The item's type is sent as the style parameter, so a type-3 card refreshes only the
        // formal text.
        val sysType = rsItem.type
        LogUtil.i(TAG, "handOnClickByRefresh(),chatId=${chatId},msgId=$msgId,type=$sysType,pos=$position")

        launchStart({
            HttpService.checkByRunSe(chatId, msgId, msgText, sysType)
        }, { result ->
            if (result != null) {
                // Mutates the item and rebinds only its row; a null text becomes empty, which
                // hides the content on rebind.
                rsItem.text = result.text ?: ""
                mAdapter.notifyItemChanged(position)
            }
        }, { _ ->
            MyToastUtils.showFailToast("刷新失败，请重试~")
        }, {
            showLoadingView("努力刷新中...", 0)
        },({
            closeLoadingView()
            // Reset together with closing the loading view, so the next tap is accepted after
            // either success or failure.
            abIsLoading.set(false)
        }))
    }

    /**
     * Null when the host is not a ChatActivity or has no chat view, in which case stats are
     * skipped.
     */
    private fun tjChatStatInfo():ChatStatEventInfo?{
        return (activity as? ChatActivity)?.mChatVv?.getStatEventInfo()
    }
    private fun tjFromText():String{
        val fromText = arguments?.getString("_first_sel_title_") ?: ""
        // Only an exact "润色" argument maps to the chat page label; anything else, including a
        // missing argument, maps to the popup label.
        return if (fromText == "润色") "对话页" else "语法发音润色弹窗"
    }


    internal class TmpR3PolishItemAdapter : BaseQuickAdapter<R3RunSeItem, QuickViewHolder>() {
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: R3RunSeItem?
        ) {

            if (item == null) return
            val wrapBodyLayout = holder.getView<ViewGroup>(R.id.item_cmr_wrap_body_layout)
            // Applied on every bind, so the card animates when its content is shown or hidden.
            MyAnimUtils.applyLayoutTransition(wrapBodyLayout)

            holder.setText(R.id.item_cmr_tab_c_title_tv, item.title)

            val refreshTv = holder.getView<TextView>(R.id.item_cmr_tab_c_refresh_tv)

            val contentTv = holder.getView<TextView>(R.id.item_cmr_tab_c_content_tv)
            val contentText = item.text
            contentTv.text = contentText
            // Empty text collapses the content and relabels the button for a first fetch;
            // non-empty text shows it with a refresh label.
            if (contentText.isEmpty()) {
                contentTv.visibility = View.GONE
                refreshTv.text = "查看"
            } else {
                contentTv.visibility = View.VISIBLE
                refreshTv.text = "刷新"
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_chat_msg_report_tab_c, parent)
        }
    }
}
