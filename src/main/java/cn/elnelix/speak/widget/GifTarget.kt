/*
 * A Glide ImageView target that shows the loaded drawable and keeps it when it is a GifDrawable.
 * The owner can then stop and restart the animation with onPause and onResume.
 */
package cn.elnelix.speak.widget

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

class GifTarget(iv: ImageView) : ImageViewTarget<Drawable>(iv) {
    private var gifDrawable: GifDrawable? = null

    /**
     * Left empty because onResourceReady sets the drawable itself.
     */
    override fun setResource(resource: Drawable?) {}

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        setDrawable(resource)
        if (resource is GifDrawable) {
            gifDrawable = resource
        }
    }

    /**
     * Does nothing if no GIF has loaded yet.
     */
    fun onPause() {
        gifDrawable?.stop()
    }

    fun onResume() {
        gifDrawable?.start()
    }
}
