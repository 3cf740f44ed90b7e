/*
 * Stores widget templates through a box cached when the singleton is created. addOrUpdate rejects
 * null and reports success when put returns a positive id. The lookup matches on the templateId
 * property.
 */
package cn.elnelix.speak.v1.dao;

import cn.elnelix.speak.model.WidgetTemplateInfo;
import cn.elnelix.speak.model.WidgetTemplateInfoEntityInfo;

import io.objectbox.Box;

import java.util.List;

public class WidgetTemplateDao {

    public static WidgetTemplateDao get() {
        return Holder.getInstance();
    }

    private final Box<WidgetTemplateInfo> box;

    private WidgetTemplateDao() {
        box = BoxManager.get().getWidgetTemplateBox();
    }

    public boolean addOrUpdate(WidgetTemplateInfo info) {
        if (info == null) {
            return false;
        }
        return box.put(info) > 0;
    }

    public long count() {
        return box.count();
    }

    public List<WidgetTemplateInfo> getAll() {
        return box.getAll();
    }

    public WidgetTemplateInfo getTemplateInfoById(long templateId) {
        // Returns null when no template has this templateId.
        return box.query().equal(WidgetTemplateInfoEntityInfo.templateId, templateId).build().findFirst();
    }

    public boolean removeByTemplateId(int templateId) {
        // The int is widened to long and used as the box's entity id, and the call returns false
        // when nothing was removed.
        return box.remove(templateId);
    }

    private static class Holder {
        private static final WidgetTemplateDao INSTANCE = new WidgetTemplateDao();

        static WidgetTemplateDao getInstance() {
            return INSTANCE;
        }
    }
}
