/*
 * Writes Record objects into the ObjectBox store in a single native call, since two strings and
 * one number fit into one collect313311 call. The ID the store returns is then set on the record.
 */
package cn.elnelix.speak.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class RecordCursor extends Cursor<Record> {
    private static final RecordEntityInfo.RecordIdGetter ID_GETTER = RecordEntityInfo.__ID_GETTER;
    private static final int __ID_localFilePath = RecordEntityInfo.localFilePath.id;
    private static final int __ID_httpUrl = RecordEntityInfo.httpUrl.id;
    private static final int __ID_dataType = RecordEntityInfo.dataType.id;

    public RecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, RecordEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Record entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Record entity) {
        String localFilePath = entity.getLocalFilePath();
        // Null strings are sent with property ID 0, so their slots carry no value and the property
        // is not stored.
        int __id2 = localFilePath != null ? __ID_localFilePath : 0;
        String httpUrl = entity.getHttpUrl();
        int __id3 = httpUrl != null ? __ID_httpUrl : 0;
        // Flag 3 marks this as the only call for the object, and the key is the current rid, where
        // 0 asks the store for a new ID. dataType, an int, rides in the first long slot.
        long __id = collect313311(cursor, entity.getRid(), 3,
                __id2, localFilePath, __id3, httpUrl, 0, null, 0, null,
                __ID_dataType, entity.getDataType(), 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0);

        // Keeps the record tied to its stored row so the next put updates it.
        entity.setRid(__id);
        return __id;
    }

    @Internal
    static final class RecordCursorFactory implements CursorFactory<Record> {
        @Override
        public Cursor<Record> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new RecordCursor(tx, cursor, boxStore);
        }
    }
}
