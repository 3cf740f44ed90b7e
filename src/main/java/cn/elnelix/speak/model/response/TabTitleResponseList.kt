/*
 * Wraps a nullable list of tab title entries held in the lists field.
 */
package cn.elnelix.speak.model.response

data class TabTitleResponseList(
    var lists: List<TabTitleResponse>? = null
)
