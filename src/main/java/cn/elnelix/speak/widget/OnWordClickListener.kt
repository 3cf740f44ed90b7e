/*
 * A callback that receives the WordResult of a word when it is clicked.
 */
package cn.elnelix.speak.widget

interface OnWordClickListener {

    fun onWordClick(rr: WordResult)

}
