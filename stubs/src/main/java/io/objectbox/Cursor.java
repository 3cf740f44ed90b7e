/*
 * Stand-in for io.objectbox.Cursor (see BoxStore). The app's generated *Cursor classes hand an
 * object's values to the collect methods as (property id, value) slot pairs; a slot with property
 * id 0 is empty. The values gather on the cursor named by the handle until a call carries the
 * COMPLETE flag, then the row is stored under the key (0 = assign a new id) and that id returned.
 */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Cursor<T> {

    /** Set on the last collect call of one put. */
    private static final int PUT_FLAG_COMPLETE = 2;

    private static final AtomicLong NEXT_HANDLE = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final long cursor;
    private final Box<T> box;
    private Map<Integer, Object> row = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.cursor = cursor;
        this.box = boxStore.boxFor(entityInfo.getEntityClass());
        OPEN.put(cursor, this);
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    static long nextHandle() {
        return NEXT_HANDLE.incrementAndGet();
    }

    void close() {
        OPEN.remove(cursor);
    }

    private static Cursor<?> collect(long cursor, Object... idValuePairs) {
        Cursor<?> c = OPEN.get(cursor);
        for (int i = 0; i < idValuePairs.length; i += 2) {
            int propertyId = (Integer) idValuePairs[i];
            if (propertyId != 0) {
                c.row.put(propertyId, idValuePairs[i + 1]);
            }
        }
        return c;
    }

    private long finish(long keyID, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> complete = row;
        row = new HashMap<>();
        return box.putRow(keyID, complete);
    }

    protected static long collect313311(long cursor, long keyID, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        return collect(cursor, idStr1, valueStr1, idStr2, valueStr2, idStr3, valueStr3, idBA1, valueBA1,
                idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, valueInt1, idInt2, valueInt2, idInt3, valueInt3,
                idFloat1, valueFloat1, idDouble1, valueDouble1).finish(keyID, flags);
    }

    protected static long collect004000(long cursor, long keyID, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        return collect(cursor, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idLong4, valueLong4).finish(keyID, flags);
    }
}
