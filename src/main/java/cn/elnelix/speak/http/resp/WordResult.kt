/*
 * Top-level wrapper whose only field carries the SimpleMeans for one looked-up word.
 */
package cn.elnelix.speak.http.resp

data class WordResult(
    val simple_means: SimpleMeans
)
