/*
 * Entry points for loading images with Glide. Each returns Glide's RequestManager for the given
 * owner, so callers chain load, placeholder, error and into on it as usual.
 */
package cn.elnelix.speak.v1.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageLoader {

    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    public static RequestManager forActivity(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager forContext(Context context) {
        return Glide.with(context);
    }
}
