/*
 * Returns a new ContentInfo.Builder constructed from an existing ContentInfo passed through
 * unchanged.
 */
package cn.elnelix.speak.v1.view;

import android.view.ContentInfo;

/** Helper for ContentInfo.Builder. */
public final class ContentInfoBuilderCopy {
    public static ContentInfo.Builder createContentInfoBuilderFrom(ContentInfo other) {
        return new ContentInfo.Builder(other);
    }
}
