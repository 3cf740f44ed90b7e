/*
 * Thin persistence wrapper for Record entities that reaches the record box through BoxManager on
 * each call. add treats a null record as failure and counts a positive id from put as success.
 */
package cn.elnelix.speak.v1.dao;

import cn.elnelix.speak.model.Record;

import java.util.List;

public class RecordDao {

    public static RecordDao get() {
        return Holder.getInstance();
    }

    private RecordDao() {
    }

    public boolean add(Record record) {
        if (record == null) {
            return false;
        }
        long id = BoxManager.get().getRecordBox().put(record);
        return id > 0;
    }

    public long count() {
        return BoxManager.get().getRecordBox().count();
    }

    public List<Record> getAll() {
        return BoxManager.get().getRecordBox().getAll();
    }

    public boolean remove(Record record) {
        return BoxManager.get().getRecordBox().remove(record);
    }

    /**
     * Returns null when no record has this id.
     */
    public Record get(long id) {
        return BoxManager.get().getRecordBox().get(id);
    }

    public boolean remove(long id) {
        return BoxManager.get().getRecordBox().remove(id);
    }

    private static class Holder {
        private static final RecordDao INSTANCE = new RecordDao();

        static RecordDao getInstance() {
            return INSTANCE;
        }
    }
}
