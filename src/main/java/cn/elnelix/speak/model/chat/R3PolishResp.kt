/*
 * Wraps a mutable list of R3RunSeItem entries, which starts empty by default.
 */
package cn.elnelix.speak.model.chat

data class R3PolishResp(
    var lists: MutableList<R3RunSeItem> = ArrayList<R3RunSeItem>().apply { }
) {

    companion object {
    }
}
