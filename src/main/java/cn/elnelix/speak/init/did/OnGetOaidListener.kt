/*
 * Receives the OAID; the implementations here pass an empty string on failure.
 */
package cn.elnelix.speak.init.did

interface OnGetOaidListener {
    fun onGetOaid(oaid: String?)
}
