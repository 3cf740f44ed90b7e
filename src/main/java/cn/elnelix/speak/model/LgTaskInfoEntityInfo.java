/*
 * Describes LgTaskInfo to ObjectBox: its names, fixed entity ID, class, cursor factory, ID getter
 * and one Property per stored field. Each Property carries its position in __ALL_PROPERTIES, its
 * property ID, its Java type, the Java name, whether it is the ID, and the stored name.
 * LgTaskInfoCursor tags every value it writes with these property IDs. The interface methods below
 * just return the static constants.
 */
package cn.elnelix.speak.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LgTaskInfoEntityInfo implements EntityInfo<LgTaskInfo> {

    public static final String __ENTITY_NAME = "LgTaskInfo";

    public static final String __DB_NAME = "LgTaskInfo";

    public static final int __ENTITY_ID = 9;

    public static final Class<LgTaskInfo> __ENTITY_CLASS = LgTaskInfo.class;

    /**
     * The store creates LgTaskInfoCursor instances through this factory, which it gets from
     * getCursorFactory.
     */
    public static final CursorFactory<LgTaskInfo> __CURSOR_FACTORY = new LgTaskInfoCursor.LgTaskInfoCursorFactory();

    @Internal
    static final LgTaskInfoIdGetter __ID_GETTER = new LgTaskInfoIdGetter();

    /**
     * Static fields initialize in the order written, so this must stay above the Property
     * constants. If it were moved below them, each Property would receive a null __INSTANCE.
     */
    public final static LgTaskInfoEntityInfo __INSTANCE = new LgTaskInfoEntityInfo();

    /**
     * Position 0, property ID 1 and the true flag make taskId the ID property. The cursor uses
     * property IDs, not positions; for example, taskName is at position 1 but has ID 2.
     */
    public static final Property<LgTaskInfo> taskId = new Property<>(__INSTANCE, 0, 1, long.class, "taskId", true, "taskId");

    public static final Property<LgTaskInfo> taskName = new Property<>(__INSTANCE, 1, 2, String.class, "taskName", false, "task_name");

    public static final Property<LgTaskInfo> createTime = new Property<>(__INSTANCE, 2, 3, long.class, "createTime", false, "create_time");

    public static final Property<LgTaskInfo> lastRunTime = new Property<>(__INSTANCE, 3, 4, long.class, "lastRunTime", false, "last_run_time");

    public static final Property<LgTaskInfo> alreadyRunCount = new Property<>(__INSTANCE, 4, 5, long.class, "alreadyRunCount", false, "already_run_count");

    /**
     * The stored name max_run_count differs from the Java name maxRouCount; the data is kept under
     * the stored name.
     */
    public static final Property<LgTaskInfo> maxRouCount = new Property<>(__INSTANCE, 5, 6, long.class, "maxRouCount", false, "max_run_count");

    public static final Property<LgTaskInfo> taskStatus = new Property<>(__INSTANCE, 6, 7, int.class, "taskStatus", false, "task_status");

    public static final Property<LgTaskInfo> taskType = new Property<>(__INSTANCE, 7, 8, int.class, "taskType", false, "task_type");

    public static final Property<LgTaskInfo> clsName = new Property<>(__INSTANCE, 8, 9, String.class, "clsName", false, "cls_name");

    public static final Property<LgTaskInfo> clsBase64EncodeStr = new Property<>(__INSTANCE, 9, 10, String.class, "clsBase64EncodeStr", false, "cls_b64_str");

    public static final Property<LgTaskInfo> repeatIntervalTime = new Property<>(__INSTANCE, 10, 11, long.class, "repeatIntervalTime", false, "repeat_interval_time");

    /**
     * Listed in position order, 0 through 10, matching the first number of each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LgTaskInfo>[] __ALL_PROPERTIES = new Property[]{
            taskId,
            taskName,
            createTime,
            lastRunTime,
            alreadyRunCount,
            maxRouCount,
            taskStatus,
            taskType,
            clsName,
            clsBase64EncodeStr,
            repeatIntervalTime
    };

    public static final Property<LgTaskInfo> __ID_PROPERTY = taskId;

    @Override
    public Property<LgTaskInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LgTaskInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<LgTaskInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<LgTaskInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<LgTaskInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class LgTaskInfoIdGetter implements IdGetter<LgTaskInfo> {
        @Override
        public long getId(LgTaskInfo object) {
            return object.getTaskId();
        }
    }

}
