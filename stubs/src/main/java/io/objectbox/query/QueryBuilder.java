/*
 * Stand-in for io.objectbox.query.QueryBuilder (see io.objectbox.BoxStore): the equal conditions
 * the app uses, combined with AND like ObjectBox's default.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Map;
import java.util.function.BiPredicate;

public class QueryBuilder<T> {

    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private BiPredicate<Long, Map<Integer, Object>> filter = (id, row) -> true;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private static Object valueOf(Property<?> property, long id, Map<Integer, Object> row) {
        return property.isId ? (Object) id : row.get(property.id);
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        filter = filter.and((id, row) -> {
            Object v = valueOf(property, id, row);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        filter = filter.and((id, row) -> {
            Object v = valueOf(property, id, row);
            return v instanceof String && (order == StringOrder.CASE_INSENSITIVE
                    ? ((String) v).equalsIgnoreCase(value) : v.equals(value));
        });
        return this;
    }

    /**
     * ObjectBox's builder rejects calls after build, but this one stays usable. Conditions added
     * later do not reach a Query that is already built.
     */
    public Query<T> build() {
        return new Query<>(box, filter);
    }
}
