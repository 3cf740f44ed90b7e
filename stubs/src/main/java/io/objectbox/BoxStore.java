/*
 * Stand-in for io.objectbox.BoxStore (ObjectBox 4.0.3 API shape, own code). The real store needs
 * libobjectbox-jni, which Maven Central serves for x86-64 Linux hosts only (objectbox-linux), not
 * for arm64 ones, so this build uses a pure-Java store on every machine instead. Entities are kept
 * in memory for the life of the process: one table per entity class, each row a map from property
 * id to value, written through the app's generated Cursor classes and read back by reflection.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BoxStore {

    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        // ModelBuilder.build writes one line per entity: its name, then the ids of its unique
        // properties.
        Map<String, Set<Integer>> uniqueIds = new HashMap<>();
        for (String line : new String(builder.model, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.split(" ");
            Set<Integer> ids = new HashSet<>();
            for (int i = 1; i < parts.length; i++) {
                ids.add(Integer.parseInt(parts[i]));
            }
            uniqueIds.put(parts[0], ids);
        }
        for (EntityInfo<?> info : builder.entityInfoList) {
            Set<Integer> ids = uniqueIds.getOrDefault(info.getDbName(), Collections.emptySet());
            boxes.put(info.getEntityClass(), new Box<>(this, info, ids));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return box;
    }
}
