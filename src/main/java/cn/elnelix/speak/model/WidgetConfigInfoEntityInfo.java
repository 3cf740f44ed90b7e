/*
 * Describes the WidgetConfigInfo entity to ObjectBox: entity ID 10, a cursor factory, an ID getter
 * and five properties, with cfgId as the ID. __INSTANCE is declared before the properties because
 * each one is constructed with it. The interface getters return these static constants unchanged.
 */
package cn.elnelix.speak.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WidgetConfigInfoEntityInfo implements EntityInfo<WidgetConfigInfo> {

public static final String __DB_NAME = "WidgetConfigInfo";

public static final int __ENTITY_ID = 10;

public static final String __ENTITY_NAME = "WidgetConfigInfo";

public static final Class<WidgetConfigInfo> __ENTITY_CLASS = WidgetConfigInfo.class;

public static final CursorFactory<WidgetConfigInfo> __CURSOR_FACTORY = new WidgetConfigInfoCursor.WidgetConfigInfoCursorFactory();

@Internal
static final WidgetConfigInfoIdGetter __ID_GETTER = new WidgetConfigInfoIdGetter();

public static final WidgetConfigInfoEntityInfo __INSTANCE = new WidgetConfigInfoEntityInfo();

// Properties
public static final Property<WidgetConfigInfo> cfgId = new Property<>(__INSTANCE, 0, 4, long.class, "cfgId", true, "cfgId");

/**
 * The last argument is the stored column name, which carries a cfg_ prefix here; only cfgId keeps
 * its field name as its column.
 */
public static final Property<WidgetConfigInfo> appWidgetId = new Property<>(__INSTANCE, 1, 2, int.class, "appWidgetId", false, "cfg_app_widget_id");

public static final Property<WidgetConfigInfo> templateId = new Property<>(__INSTANCE, 2, 3, long.class, "templateId", false, "cfg_template_id");

public static final Property<WidgetConfigInfo> awSize = new Property<>(__INSTANCE, 3, 5, int.class, "awSize", false, "cfg_aw_size");

public static final Property<WidgetConfigInfo> awType = new Property<>(__INSTANCE, 4, 6, int.class, "awType", false, "cfg_aw_type");

@SuppressWarnings("unchecked")
public static final Property<WidgetConfigInfo>[] __ALL_PROPERTIES = new Property[]{
    cfgId,
    appWidgetId,
    templateId,
    awSize,
    awType
};

/**
 * __ID_PROPERTY points at the same object as cfgId, whose ID flag is the only true one in this
 * class.
 */
public static final Property<WidgetConfigInfo> __ID_PROPERTY = cfgId;

@SuppressWarnings("unchecked")
@Override
public Property<WidgetConfigInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<WidgetConfigInfo> getIdProperty() {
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
public Class<WidgetConfigInfo> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public int getEntityId() {
    // The hard-coded 10 must stay equal to __ENTITY_ID.
    return 10;
}

@Override
public CursorFactory<WidgetConfigInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public IdGetter<WidgetConfigInfo> getIdGetter() {
    return __ID_GETTER;
}

@Internal
static final class WidgetConfigInfoIdGetter implements IdGetter<WidgetConfigInfo> {
    @Override
    public long getId(WidgetConfigInfo object) {
        // Takes the ID from getCfgId(), matching __ID_PROPERTY.
        return object.getCfgId();
    }
}

}
