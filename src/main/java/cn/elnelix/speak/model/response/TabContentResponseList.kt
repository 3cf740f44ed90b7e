/*
 * Wraps a nullable list of tab content entries held in the lists field.
 */
package cn.elnelix.speak.model.response

data class TabContentResponseList (
    var lists: List<TabContentResponse>? = null
)
