/*
 * Returns a new ResourcesLoader on every call; no instance is cached or shared.
 */
package cn.elnelix.speak.v1.resources;

import android.content.res.loader.ResourcesLoader;

/** Helper for ResourcesLoader. */
public final class ResourcesLoaderFactory {
    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }
}
