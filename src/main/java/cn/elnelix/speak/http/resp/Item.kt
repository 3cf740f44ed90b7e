/*
 * Response data that pairs a pos string with its list of TrGroup entries.
 */
package cn.elnelix.speak.http.resp

data class Item(
    val pos: String,
    val tr_group: List<TrGroup>
)
