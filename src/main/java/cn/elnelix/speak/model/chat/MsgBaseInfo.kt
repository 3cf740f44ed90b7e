/*
 * Base message that keeps MsgInfo's blur state in an AtomicInteger and counts the words in
 * msgText() on demand.
 */
package cn.elnelix.speak.model.chat

import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

abstract class MsgBaseInfo : MsgInfo {
    private val abBlurState = AtomicInteger(0)
    override fun changeBlurState(st:Int) {
        abBlurState.set(st)
    }
    override fun curBlurState():Int {
        return abBlurState.get()
    }

    //计算总量
    private var tmpWordsCount = -1
    /**
     * A value of -1 means not yet counted. The first read caches the count, which nothing here
     * clears, so later text changes are ignored. \w matches letters, digits and underscore, so
     * "it's 42" counts 3.
     */
    val wordsTotalCount:Int
        get() {
            if(tmpWordsCount != -1)//缓存
                return tmpWordsCount
            var cnt = 0
            // 使用正则表达式提取单词,\b表示单词边界
            val matcher = Pattern.compile("\\b\\w+\\b").matcher(msgText())
            while (matcher.find()) {
                cnt++
            }
            tmpWordsCount = cnt
            return cnt
        }
}
