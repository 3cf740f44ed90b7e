/*
 * 句子 tab of HtTopicTipsActivity: a topic's common sentences with their Chinese text.
 */
package cn.elnelix.speak.fg

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.C3SentenceInfo

class HtTopicTipsTabCFragment : HtTopicTipsTabPubFragment<C3SentenceInfo>() {

    override suspend fun loadPage(talkId: Long, page: Int): List<C3SentenceInfo>? {
        return HttpService.loadHtByC3(talkId, page)
    }

    override fun enText(item: C3SentenceInfo): String = item.text

    override fun zhText(item: C3SentenceInfo): String = item.zhText

    override fun audioUrl(item: C3SentenceInfo): String? = item.audioURL
}
