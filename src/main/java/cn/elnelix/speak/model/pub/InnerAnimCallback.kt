/*
 * Watches a WebpDrawable's animation and fires at most once per registration: on end, it
 * unregisters itself from that drawable, then forwards the end to the optional WebpAnimCallback.
 */
package cn.elnelix.speak.model.pub

import android.graphics.drawable.Drawable

import androidx.vectordrawable.graphics.drawable.Animatable2Compat

import com.bumptech.glide.integration.webp.decoder.WebpDrawable

internal class InnerAnimCallback(
    val webpDrawable: WebpDrawable,
    val cb: WebpAnimCallback? = null
) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        // Unregistering here means later runs of the drawable no longer call back into this
        // instance.
        webpDrawable.unregisterAnimationCallback(this)
        cb?.handOnAnimationEnd()
    }

    override fun onAnimationStart(drawable: Drawable?) {
        super.onAnimationStart(drawable)
    }

}
