package cn.elnelix.speak

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The part of Android's process start that Robolectric leaves out: Android creates every content
 * provider the manifest declares when the process starts (androidx.startup's InitializationProvider
 * runs the app's initializers that way); Robolectric only creates them on first use.
 */
object AppHost {
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }
}
