/*
 * Creates a new ContentInfo.Builder from clip data and an int source, both passed straight to the
 * constructor.
 */
package cn.elnelix.speak.v1.view;

import android.content.ClipData;
import android.view.ContentInfo;

/** Helper for ContentInfo.Builder. */
public final class ContentInfoBuilderFactory {
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
