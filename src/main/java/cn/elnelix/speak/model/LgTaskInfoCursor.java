/*
 * Writes LgTaskInfo objects into the ObjectBox store. put splits one object across two native
 * collect calls because the first call has only three long slots. The strings, times, run count,
 * status and type go first; maxRouCount and repeatIntervalTime then go with the object's ID, and
 * the returned ID is written back into the entity. The nested factory lets the store create this
 * cursor inside a transaction.
 */
package cn.elnelix.speak.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LgTaskInfoCursor extends Cursor<LgTaskInfo> {
    private static final LgTaskInfoEntityInfo.LgTaskInfoIdGetter ID_GETTER = LgTaskInfoEntityInfo.__ID_GETTER;
    private static final int __ID_taskName = LgTaskInfoEntityInfo.taskName.id;
    private static final int __ID_createTime = LgTaskInfoEntityInfo.createTime.id;
    private static final int __ID_lastRunTime = LgTaskInfoEntityInfo.lastRunTime.id;
    private static final int __ID_alreadyRunCount = LgTaskInfoEntityInfo.alreadyRunCount.id;
    private static final int __ID_maxRouCount = LgTaskInfoEntityInfo.maxRouCount.id;
    private static final int __ID_taskStatus = LgTaskInfoEntityInfo.taskStatus.id;
    private static final int __ID_taskType = LgTaskInfoEntityInfo.taskType.id;
    private static final int __ID_clsName = LgTaskInfoEntityInfo.clsName.id;
    private static final int __ID_clsBase64EncodeStr = LgTaskInfoEntityInfo.clsBase64EncodeStr.id;
    private static final int __ID_repeatIntervalTime = LgTaskInfoEntityInfo.repeatIntervalTime.id;

    public LgTaskInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LgTaskInfoEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LgTaskInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(LgTaskInfo entity) {
        String taskName = entity.getTaskName();
        // A null string is sent with property ID 0, so its slot is ignored and nothing is stored
        // for that property; clsName and clsBase64EncodeStr are handled the same way below.
        int __id2 = taskName != null ? __ID_taskName : 0;
        String clsName = entity.getClsName();
        int __id5 = clsName != null ? __ID_clsName : 0;
        String clsBase64EncodeStr = entity.getClsBase64EncodeStr();
        int __id6 = clsBase64EncodeStr != null ? __ID_clsBase64EncodeStr : 0;

        // Flag 1 and key 0 mark this as the first of the two calls for the object. The byte-array
        // slot, the third int slot and the float and double slots are unused.
        collect313311(cursor, 0, 1,
                __id2, taskName, __id5, clsName, __id6, clsBase64EncodeStr, 0, null,
                __ID_createTime, entity.getCreateTime(), __ID_lastRunTime, entity.getLastRunTime(), __ID_alreadyRunCount, entity.getAlreadyRunCount(),
                __ID_taskStatus, entity.getTaskStatus(), __ID_taskType, entity.getTaskType(), 0, 0,
                0, 0.0F, 0, 0.0);

        int __id4 = __ID_maxRouCount;
        long maxRouCount = entity.getMaxRouCount();
        int __id3 = __ID_repeatIntervalTime;
        long repeatIntervalTime = entity.getRepeatIntervalTime();
        // Flag 2 ends the put. The key is the current taskId, and a value of 0 makes the store
        // assign a new ID.
        long __id = collect004000(cursor, entity.getTaskId(),
                2, __id4, maxRouCount, __id3, repeatIntervalTime,
                0, 0, 0, 0);

        // Storing the assigned ID means a later put of the same object updates that record instead
        // of inserting another.
        entity.setTaskId(__id);
        return __id;
    }

    @Internal
    static final class LgTaskInfoCursorFactory implements CursorFactory<LgTaskInfo> {
        @Override
        public Cursor<LgTaskInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LgTaskInfoCursor(tx, cursor, boxStore);
        }
    }
}
