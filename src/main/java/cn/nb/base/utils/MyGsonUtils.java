/*
 * The one Gson instance the app shares, with Gson's default settings.
 */
package cn.nb.base.utils;

import com.google.gson.Gson;

public final class MyGsonUtils {

    private static final Gson GSON = new Gson();

    private MyGsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
