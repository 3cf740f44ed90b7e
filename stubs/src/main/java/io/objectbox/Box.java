/*
 * Stand-in for io.objectbox.Box (see BoxStore): one entity's table. put runs the entity's
 * generated Cursor, which ends in putRow; reads turn stored rows back into objects, through the
 * no-argument constructor plus the fields named by the properties, or else the constructor taking
 * every property in order (Kotlin data classes without defaults). Every operation holds the
 * store's lock, so each one behaves as its own transaction.
 */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiPredicate;

public class Box<T> {

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Set<Integer> uniquePropertyIds;
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info, Set<Integer> uniquePropertyIds) {
        this.store = store;
        this.info = info;
        this.uniquePropertyIds = uniquePropertyIds;
    }

    public long put(T entity) {
        // Every box of one store locks the same store object, so reads and writes on different
        // entity types also wait for each other, unlike ObjectBox, whose read transactions run in
        // parallel.
        synchronized (store) {
            Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), Cursor.nextHandle(), store);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
    }

    /** Called by Cursor with the complete row; a put replaces the whole stored object. */
    long putRow(long id, Map<Integer, Object> row) {
        // Each put scans every stored row for each unique property, where ObjectBox checks a
        // unique index instead.
        for (int propertyId : uniquePropertyIds) {
            Object value = row.get(propertyId);
            for (Map.Entry<Long, Map<Integer, Object>> other : rows.entrySet()) {
                if (other.getKey() != id && value != null && value.equals(other.getValue().get(propertyId))) {
                    throw new UniqueViolationException("Unique constraint for " + info.getDbName()
                            + " property " + propertyId + " would be violated by " + value);
                }
            }
        }
        if (id == 0) {
            id = lastId + 1;
        }
        lastId = Math.max(lastId, id);
        rows.put(id, row);
        return id;
    }

    public long count() {
        synchronized (store) {
            return rows.size();
        }
    }

    public List<T> getAll() {
        return internalFind((id, row) -> true);
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = rows.get(id);
            return row == null ? null : toEntity(id, row);
        }
    }

    public boolean remove(long id) {
        synchronized (store) {
            return rows.remove(id) != null;
        }
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** For the stand-in's Query: the objects whose id and row pass the filter, in id order. */
    @Internal
    public List<T> internalFind(BiPredicate<Long, Map<Integer, Object>> filter) {
        synchronized (store) {
            List<T> result = new ArrayList<>();
            for (Map.Entry<Long, Map<Integer, Object>> entry : rows.entrySet()) {
                if (filter.test(entry.getKey(), entry.getValue())) {
                    result.add(toEntity(entry.getKey(), entry.getValue()));
                }
            }
            return result;
        }
    }

    private T toEntity(long id, Map<Integer, Object> row) {
        Property<T>[] properties = info.getAllProperties();
        Object[] values = new Object[properties.length];
        Class<?>[] types = new Class<?>[properties.length];
        for (int i = 0; i < properties.length; i++) {
            types[i] = properties[i].type;
            values[i] = convert(properties[i].isId ? (Object) id : row.get(properties[i].id), types[i]);
        }
        Class<T> entityClass = info.getEntityClass();
        try {
            Constructor<T> noArgs;
            try {
                noArgs = entityClass.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                Constructor<T> allArgs = entityClass.getDeclaredConstructor(types);
                allArgs.setAccessible(true);
                return allArgs.newInstance(values);
            }
            noArgs.setAccessible(true);
            T entity = noArgs.newInstance();
            for (int i = 0; i < properties.length; i++) {
                // The field is looked up on the entity class itself only, so a property declared
                // in a superclass ends in IllegalStateException, whereas ObjectBox maps properties
                // of a base entity class.
                Field field = entityClass.getDeclaredField(properties[i].name);
                field.setAccessible(true);
                field.set(entity, values[i]);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + entityClass.getName(), e);
        }
    }

    /** Stored numbers come from long or int slots; absent values give the type's default. */
    private static Object convert(Object value, Class<?> type) {
        if (value == null && type.isPrimitive()) {
            value = 0L;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == boolean.class || type == Boolean.class) return n.longValue() != 0;
        }
        return value;
    }
}
