/*
 * Holds one event's id together with its property map.
 */
package cn.elnelix.speak.stat

data class StatCacheInfo(val evtID: String, val extMap: Map<String, Any>)
