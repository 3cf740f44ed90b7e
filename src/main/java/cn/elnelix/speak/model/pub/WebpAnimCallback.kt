/*
 * Receives a notification when a WebP animation ends.
 */
package cn.elnelix.speak.model.pub

interface WebpAnimCallback {
    fun handOnAnimationEnd()
}
