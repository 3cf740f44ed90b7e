/*
 * Stand-in for io.objectbox.ModelBuilder (see BoxStore). Of the model only the unique constraints
 * matter to the in-memory store: build returns, per entity, a text line with the entity name and
 * the ids of its properties flagged UNIQUE.
 */
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {

    /** The UNIQUE bit of ObjectBox property flags. */
    private static final int FLAG_UNIQUE = 32;

    private final StringBuilder model = new StringBuilder();

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    /**
     * Entity, index and relation ids, uids, entity flags, property names and types are all
     * dropped. Only property ids and property flags reach the output.
     */
    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    /**
     * The result is plain text that only this store's BoxStore parses, not ObjectBox's binary
     * FlatBuffers model.
     */
    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder();
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            model.append(name);
            for (PropertyBuilder property : properties) {
                if ((property.flags & FLAG_UNIQUE) != 0) {
                    model.append(' ').append(property.id);
                }
            }
            model.append('\n');
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private int id;
        private int flags;

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) {
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder secondaryName(String secondaryName) {
            return this;
        }
    }
}
