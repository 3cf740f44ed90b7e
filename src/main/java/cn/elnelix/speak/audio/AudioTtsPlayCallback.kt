/*
 * Declares one callback that receives an integer text-to-speech play state.
 */
package cn.elnelix.speak.audio

interface AudioTtsPlayCallback {
    fun onTtsPlayStateChanged(st: Int)
}
