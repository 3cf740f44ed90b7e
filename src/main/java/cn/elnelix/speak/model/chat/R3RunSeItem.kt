/*
 * Pairs a title with its text; type defaults to 0.
 */
package cn.elnelix.speak.model.chat

data class R3RunSeItem(var title: String, var text: String, var type: Int = 0)
