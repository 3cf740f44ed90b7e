/*
 * Reads and writes LgTaskInfo entities, fetching the box from BoxManager again on every call.
 * Saves count as successful when put returns a positive id. Lookups by class name and by task name
 * match while ignoring case.
 */
package cn.elnelix.speak.v1.dao;

import cn.elnelix.speak.model.LgTaskInfo;
import cn.elnelix.speak.model.LgTaskInfoEntityInfo;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TaskInfoDao {

    public static TaskInfoDao get() {
        return Holder.getInstance();
    }

    private TaskInfoDao() {
    }

    private Box<LgTaskInfo> getDao() {
        return BoxManager.get().getTaskInfoBox();
    }

    public boolean addOrUpdate(LgTaskInfo info) {
        if (info == null) {
            return false;
        }
        // put inserts when the entity's id is unassigned and updates otherwise, and in both cases
        // it returns the stored id.
        return getDao().put(info) > 0;
    }

    public long count() {
        return getDao().count();
    }

    public List<LgTaskInfo> getAll() {
        return getDao().getAll();
    }

    /**
     * Returns every matching entity, or an empty list when none match.
     */
    public List<LgTaskInfo> queryLstByClsName(@NotNull String clsName) {
        return getDao().query().equal(LgTaskInfoEntityInfo.clsName, clsName,
                QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
    }

    /**
     * findUnique returns null when nothing matches and throws when more than one matches, so task
     * names must be unique ignoring case.
     */
    public LgTaskInfo queryTaskInfoByTaskName(@NotNull String taskName) {
        return getDao().query().equal(LgTaskInfoEntityInfo.taskName, taskName,
                QueryBuilder.StringOrder.CASE_INSENSITIVE).build().findUnique();
    }

    public boolean remove(long id) {
        return getDao().remove(id);
    }

    public boolean remove(LgTaskInfo info) {
        return getDao().remove(info);
    }

    private static class Holder {
        private static final TaskInfoDao INSTANCE = new TaskInfoDao();

        static TaskInfoDao getInstance() {
            return INSTANCE;
        }
    }
}
