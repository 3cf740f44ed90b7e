/*
 * Writes WidgetTemplateInfo objects into the ObjectBox store in one collect313311 call. The title
 * goes in the first string slot, awSize, awType and isVip in the three long slots, and textColor
 * and bgColor in the int slots. The ID the store returns replaces templateId on the entity.
 */
package cn.elnelix.speak.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class WidgetTemplateInfoCursor extends Cursor<WidgetTemplateInfo> {
    private static final WidgetTemplateInfoEntityInfo.WidgetTemplateInfoIdGetter ID_GETTER = WidgetTemplateInfoEntityInfo.__ID_GETTER;
    private static final int __ID_awSize = WidgetTemplateInfoEntityInfo.awSize.id;
    private static final int __ID_awType = WidgetTemplateInfoEntityInfo.awType.id;
    private static final int __ID_title = WidgetTemplateInfoEntityInfo.title.id;
    private static final int __ID_isVip = WidgetTemplateInfoEntityInfo.isVip.id;
    private static final int __ID_textColor = WidgetTemplateInfoEntityInfo.textColor.id;
    private static final int __ID_bgColor = WidgetTemplateInfoEntityInfo.bgColor.id;

    public WidgetTemplateInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WidgetTemplateInfoEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WidgetTemplateInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(WidgetTemplateInfo entity) {
        String title = entity.getTitle();
        // A null title is sent with property ID 0, which leaves that slot empty, so no title is
        // stored.
        int __id2 = title != null ? __ID_title : 0;

        // Flag 3 marks a single-call put keyed by the current templateId. The unused string,
        // byte-array, third int, float and double slots are all zeroed.
        long __id = collect313311(cursor, entity.getTemplateId(), 3,
                __id2, title, 0, null, 0, null, 0, null,
                __ID_awSize, entity.getAwSize(), __ID_awType, entity.getAwType(), __ID_isVip, entity.isVip(), __ID_textColor, entity.getTextColor(), __ID_bgColor, entity.getBgColor(),
                0, 0, 0, 0.0F, 0, 0.0);

        // Keeps the entity tied to its stored row so the next put updates it.
        entity.setTemplateId(__id);
        return __id;
    }

    @Internal
    static final class WidgetTemplateInfoCursorFactory implements CursorFactory<WidgetTemplateInfo> {
        @Override
        public Cursor<WidgetTemplateInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WidgetTemplateInfoCursor(tx, cursor, boxStore);
        }
    }
}
