/*
 * Stand-in for io.objectbox.query.Query (see io.objectbox.BoxStore). Each call reads the box at
 * that moment; results come in id order.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.exception.NonUniqueResultException;

import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

public class Query<T> {

    private final Box<T> box;
    private final BiPredicate<Long, Map<Integer, Object>> filter;

    Query(Box<T> box, BiPredicate<Long, Map<Integer, Object>> filter) {
        this.box = box;
        this.filter = filter;
    }

    public List<T> find() {
        return box.internalFind(filter);
    }

    /** Null when nothing matches. */
    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Null when nothing matches; throws when more than one does. */
    public T findUnique() {
        List<T> found = find();
        if (found.size() > 1) {
            throw new NonUniqueResultException("Query does not have a unique result (result count=" + found.size() + ")");
        }
        return found.isEmpty() ? null : found.get(0);
    }
}
