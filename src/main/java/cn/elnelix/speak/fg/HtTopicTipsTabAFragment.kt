/*
 * 单词 tab of HtTopicTipsActivity: a topic's common words, each with its phonetics and meanings;
 * a tap plays the American pronunciation, or the British one when that is all there is.
 */
package cn.elnelix.speak.fg

import cn.elnelix.speak.http.HttpService
import cn.elnelix.speak.model.chat.C1WordInfo

class HtTopicTipsTabAFragment : HtTopicTipsTabPubFragment<C1WordInfo>() {

    override suspend fun loadPage(talkId: Long, page: Int): List<C1WordInfo>? {
        return HttpService.loadHtByC1(talkId, page)
    }

    override fun enText(item: C1WordInfo): String {
        return listOf(item.wordText, item.apaText, item.bpaText).filter { it.isNotEmpty() }.joinToString("  ")
    }

    override fun zhText(item: C1WordInfo): String = item.wordAttr.joinToString("\n")

    override fun audioUrl(item: C1WordInfo): String? = item.apaAudioURL.ifEmpty { item.bpaAudioURL }
}
