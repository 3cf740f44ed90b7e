/*
 * 短语 tab of HtTopicTipsActivity: a topic's common phrases with their Chinese text.
 */
package cn.elnelix.speak.fg

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.C2PhraseInfo

class HtTopicTipsTabBFragment : HtTopicTipsTabPubFragment<C2PhraseInfo>() {

    override suspend fun loadPage(talkId: Long, page: Int): List<C2PhraseInfo>? {
        return HttpService.loadHtByC2(talkId, page)
    }

    override fun enText(item: C2PhraseInfo): String = item.text

    override fun zhText(item: C2PhraseInfo): String = item.zhText

    override fun audioUrl(item: C2PhraseInfo): String? = item.audioURL
}
