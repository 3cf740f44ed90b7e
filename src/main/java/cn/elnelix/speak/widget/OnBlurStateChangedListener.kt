/*
 * A callback for blur state changes, which are reported as an integer st.
 */
package cn.elnelix.speak.widget

interface OnBlurStateChangedListener {

    fun onBlurStateChanged(st: Int)

}
