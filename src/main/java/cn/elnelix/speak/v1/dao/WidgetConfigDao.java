/*
 * Stores widget configurations keyed by app widget id and caches the box from BoxManager when the
 * singleton is built. A lookup returns the first config with a given widget id. Removal first
 * looks the config up, then deletes it by its cfgId.
 */
package cn.elnelix.speak.v1.dao;

import cn.elnelix.speak.model.WidgetConfigInfo;
import cn.elnelix.speak.model.WidgetConfigInfoEntityInfo;

import io.objectbox.Box;

import java.util.List;

public class WidgetConfigDao {

    public static WidgetConfigDao get() {
        return Holder.getInstance();
    }

    private final Box<WidgetConfigInfo> box;

    private WidgetConfigDao() {
        box = BoxManager.get().getWidgetConfigBox();
    }

    public boolean addOrUpdate(WidgetConfigInfo info) {
        // Configs with a widget id of 0 or below are rejected before put.
        if (info == null || info.getAppWidgetId() <= 0) {
            return false;
        }
        return box.put(info) > 0;
    }

    public long count() {
        return box.count();
    }

    public List<WidgetConfigInfo> getAll() {
        return box.getAll();
    }

    public WidgetConfigInfo getConfigInfoByAppWidgetId(int appWidgetId) {
        // Returns null when no config matches, and when several share the id only the first is
        // returned.
        return box.query().equal(WidgetConfigInfoEntityInfo.appWidgetId, appWidgetId).build().findFirst();
    }

    public boolean removeByAppWidgetId(int appWidgetId) {
        WidgetConfigInfo info = getConfigInfoByAppWidgetId(appWidgetId);
        if (info != null) {
            // Passes cfgId, not the widget id, to the box's id-based remove.
            return box.remove(info.getCfgId());
        }
        return false;
    }

    private static class Holder {
        private static final WidgetConfigDao INSTANCE = new WidgetConfigDao();

        static WidgetConfigDao getInstance() {
            return INSTANCE;
        }
    }
}
