/*
 * Describes the Record entity to the ObjectBox store: its names, entity ID 4, a cursor factory, an
 * ID getter and four properties, with rid as the ID. Every Property is built with __INSTANCE, so
 * __INSTANCE has to be declared before them. The interface methods only return these shared static
 * constants.
 */
package cn.elnelix.speak.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class RecordEntityInfo implements EntityInfo<Record> {

public static final String __DB_NAME = "Record";

public static final int __ENTITY_ID = 4;

public static final String __ENTITY_NAME = "Record";

public static final Class<Record> __ENTITY_CLASS = Record.class;

public static final CursorFactory<Record> __CURSOR_FACTORY = new RecordCursor.RecordCursorFactory();

@Internal
static final RecordIdGetter __ID_GETTER = new RecordIdGetter();

public static final RecordEntityInfo __INSTANCE = new RecordEntityInfo();

// Properties
public static final Property<Record> rid = new Property<>(__INSTANCE, 0, 1, long.class, "rid", true, "rid");

/**
 * Non-ID columns use snake_case names, such as local_file_path, that differ from the Java field
 * names.
 */
public static final Property<Record> localFilePath = new Property<>(__INSTANCE, 1, 2, String.class, "localFilePath", false, "local_file_path");

public static final Property<Record> httpUrl = new Property<>(__INSTANCE, 2, 3, String.class, "httpUrl", false, "http_url");

public static final Property<Record> dataType = new Property<>(__INSTANCE, 3, 4, int.class, "dataType", false, "data_type");

@SuppressWarnings("unchecked")
public static final Property<Record>[] __ALL_PROPERTIES = new Property[]{
    rid,
    localFilePath,
    httpUrl,
    dataType
};

public static final Property<Record> __ID_PROPERTY = rid;

@SuppressWarnings("unchecked")
@Override
public Property<Record>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<Record> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public String getDbName() {
    return __DB_NAME;
}

@Override
public Class<Record> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public int getEntityId() {
    // Returns the literal 4 rather than __ENTITY_ID, so both must be changed together.
    return 4;
}

@Override
public CursorFactory<Record> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public IdGetter<Record> getIdGetter() {
    return __ID_GETTER;
}

@Internal
static final class RecordIdGetter implements IdGetter<Record> {
    @Override
    public long getId(Record object) {
        // Reads the ID from getRid(), the same field that __ID_PROPERTY names.
        return object.getRid();
    }
}

}
