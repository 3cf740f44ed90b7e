/*
 * A Glide request listener that, when a WebP drawable loads, sets its loop count and attaches an
 * animation callback built from the drawable and the optional WebpAnimCallback. The stored
 * callback keeps the drawable, so startAnim and stopAnim can control playback later. Both do
 * nothing until a WebP resource has arrived.
 */
package cn.elnelix.speak.model.pub

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class WebpDrawableLoadListener
/**
 * @param loopCount number of loops
 */
    (private val loopCount: Int = 1,val cb: WebpAnimCallback? = null) : RequestListener<Drawable> {


    private var mInnerAnimCallback: InnerAnimCallback? = null//当前 webp 动画的回调

    override fun onResourceReady(
        resource: Drawable, model: Any,
        target: Target<Drawable>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        (resource as? WebpDrawable)?.let {
            it.setLoopCount(loopCount)
            mInnerAnimCallback = InnerAnimCallback(it,cb)
            // Each load replaces the stored callback, so start and stop act on the most recent
            // WebP drawable.
            it.registerAnimationCallback(mInnerAnimCallback!!)
        }
        // Returning false lets Glide still deliver the resource to its target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to Glide's normal error path.
        return false
    }

    fun startAnim() {
        mInnerAnimCallback?.apply {
            webpDrawable?.start()
        }
    }

    fun stopAnim() {
        mInnerAnimCallback?.apply {
            webpDrawable?.stop()
        }
    }

}
