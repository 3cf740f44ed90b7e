/*
 * Wraps one page of items held in the lists field.
 */
package cn.elnelix.speak.v1.api

data class ResultList<T>(
    var lists: List<T>? = null
)
