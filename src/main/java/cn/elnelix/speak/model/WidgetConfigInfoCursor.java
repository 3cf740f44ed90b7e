/*
 * Writes WidgetConfigInfo objects into the ObjectBox store. All four properties are numeric and
 * fit the four long slots of one collect004000 call, keyed by cfgId. The ID the store returns is
 * written back through setCfgId, so later puts update the same row.
 */
package cn.elnelix.speak.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class WidgetConfigInfoCursor extends Cursor<WidgetConfigInfo> {
    private static final WidgetConfigInfoEntityInfo.WidgetConfigInfoIdGetter ID_GETTER = WidgetConfigInfoEntityInfo.__ID_GETTER;
    private static final int __ID_appWidgetId = WidgetConfigInfoEntityInfo.appWidgetId.id;
    private static final int __ID_templateId = WidgetConfigInfoEntityInfo.templateId.id;
    private static final int __ID_awSize = WidgetConfigInfoEntityInfo.awSize.id;
    private static final int __ID_awType = WidgetConfigInfoEntityInfo.awType.id;

    public WidgetConfigInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WidgetConfigInfoEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WidgetConfigInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(WidgetConfigInfo entity) {
        // Each value is sent beside its own property ID, so the slot order here, with templateId
        // ahead of appWidgetId, has no effect on what is stored.
        int __id2 = __ID_templateId;
        long templateId = entity.getTemplateId();
        int __id1 = __ID_appWidgetId;
        long appWidgetId = entity.getAppWidgetId();
        int __id3 = __ID_awSize;
        long awSize = entity.getAwSize();
        int __id4 = __ID_awType;
        long awType = entity.getAwType();
        // Flag 3 makes this the whole put in one call; a cfgId of 0 asks the store to assign a new
        // ID.
        long __id = collect004000(cursor, entity.getCfgId(),
                3, __id2, templateId, __id1, appWidgetId,
                __id3, awSize, __id4, awType);

        entity.setCfgId(__id);
        return __id;
    }

    @Internal
    static final class WidgetConfigInfoCursorFactory implements CursorFactory<WidgetConfigInfo> {
        @Override
        public Cursor<WidgetConfigInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WidgetConfigInfoCursor(tx, cursor, boxStore);
        }
    }
}
