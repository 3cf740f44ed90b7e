/*
 * Wraps the MediaSessionManager.RemoteUserInfo constructor, building one from a package name,
 * process ID and user ID.
 */
package cn.elnelix.speak.v1.media;

import android.media.session.MediaSessionManager;

public final class MediaSessionHelper {

    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
