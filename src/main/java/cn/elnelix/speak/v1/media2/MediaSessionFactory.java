/*
 * Creates a platform MediaSession by passing the context, tag and session-info bundle straight to
 * its three-argument constructor, with no further setup.
 */
package cn.elnelix.speak.v1.media2;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionFactory {
    public static MediaSession create(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag, sessionInfo);
    }
}
