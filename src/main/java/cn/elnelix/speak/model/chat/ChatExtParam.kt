/*
 * Carries topic context for a chat, a topic id and two optional titles.
 */
package cn.elnelix.speak.model.chat

data class ChatExtParam(var topicTitle1: String? = null,
                        var topicId: Long = 0,
                        var topicTitle2: String? = null){


    /**
     * Includes only topicId, so topicId 5 yields "topicId=5", whatever the titles hold.
     */
    fun toStr(): String{
        return "topicId=$topicId"
    }

    companion object {
        fun create(topicId: Long = 0): ChatExtParam{
            return ChatExtParam(topicId = topicId)
        }
    }

}
