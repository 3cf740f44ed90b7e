/*
 * Opens the ObjectBox store once with the context from AppConstants and hands out typed boxes for
 * records, task info, widget configs and widget templates. The first get() loads Holder, which
 * builds the single BoxManager, and its constructor builds the store. The DAOs in this package
 * reach the database through these getters.
 */
package cn.elnelix.speak.v1.dao;

import cn.elnelix.speak.core.AppConstants;
import cn.elnelix.speak.model.LgTaskInfo;
import cn.elnelix.speak.model.Record;
import cn.elnelix.speak.model.WidgetConfigInfo;
import cn.elnelix.speak.model.WidgetTemplateInfo;
import cn.elnelix.speak.v1.objectbox.ObjectBoxModel;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class BoxManager {

    /**
     * Set only in the constructor, and a BoxManager can only be obtained through get(), so the box
     * getters always see a built store.
     */
    private static volatile BoxStore bs;

    public static BoxManager get() {
        return Holder.getInstance();
    }

    public Box<Record> getRecordBox() {
        return bs.boxFor(Record.class);
    }

    public Box<LgTaskInfo> getTaskInfoBox() {
        return bs.boxFor(LgTaskInfo.class);
    }

    public Box<WidgetConfigInfo> getWidgetConfigBox() {
        return bs.boxFor(WidgetConfigInfo.class);
    }

    public Box<WidgetTemplateInfo> getWidgetTemplateBox() {
        return bs.boxFor(WidgetTemplateInfo.class);
    }

    private BoxManager() {
        if (bs == null) {
            synchronized (BoxManager.class) {
                if (bs == null) {
                    bs = ObjectBoxModel.builder()
                            .androidContext(AppConstants.INSTANCE.getContext())
                            .build();
                }
            }
        }
    }

    /**
     * The JVM initializes this class once, on its first access, so the store is built on the first
     * call to get().
     */
    private static class Holder {
        private static final BoxManager INSTANCE = new BoxManager();

        static BoxManager getInstance() {
            return INSTANCE;
        }
    }
}
