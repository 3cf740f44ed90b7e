/*
 * Describes the WidgetTemplateInfo entity to ObjectBox: entity ID 8, a cursor factory, an ID
 * getter and seven properties, with templateId as the ID. Every Property is built with __INSTANCE,
 * so __INSTANCE is declared first. The interface methods return the static constants unchanged.
 */
package cn.elnelix.speak.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WidgetTemplateInfoEntityInfo implements EntityInfo<WidgetTemplateInfo> {

public static final String __DB_NAME = "WidgetTemplateInfo";

public static final int __ENTITY_ID = 8;

public static final String __ENTITY_NAME = "WidgetTemplateInfo";

public static final Class<WidgetTemplateInfo> __ENTITY_CLASS = WidgetTemplateInfo.class;

public static final CursorFactory<WidgetTemplateInfo> __CURSOR_FACTORY = new WidgetTemplateInfoCursor.WidgetTemplateInfoCursorFactory();

@Internal
static final WidgetTemplateInfoIdGetter __ID_GETTER = new WidgetTemplateInfoIdGetter();

public static final WidgetTemplateInfoEntityInfo __INSTANCE = new WidgetTemplateInfoEntityInfo();

// Properties
public static final Property<WidgetTemplateInfo> templateId = new Property<>(__INSTANCE, 0, 8, long.class, "templateId", true, "templateId");

/**
 * awSize and awType are stored as aw_size and aw_type, while title and isVip get a wt_ prefix.
 */
public static final Property<WidgetTemplateInfo> awSize = new Property<>(__INSTANCE, 1, 9, int.class, "awSize", false, "aw_size");

public static final Property<WidgetTemplateInfo> awType = new Property<>(__INSTANCE, 2, 7, int.class, "awType", false, "aw_type");

public static final Property<WidgetTemplateInfo> title = new Property<>(__INSTANCE, 3, 2, String.class, "title", false, "wt_title");

public static final Property<WidgetTemplateInfo> isVip = new Property<>(__INSTANCE, 4, 10, int.class, "isVip", false, "wt_is_vip");

/**
 * textColor and bgColor use the shorter constructor, which passes no ID flag and no separate
 * column name.
 */
public static final Property<WidgetTemplateInfo> textColor = new Property<>(__INSTANCE, 5, 11, int.class, "textColor");

public static final Property<WidgetTemplateInfo> bgColor = new Property<>(__INSTANCE, 6, 12, int.class, "bgColor");

/**
 * The array order must match the ordinals 0 to 6 given to each Property above.
 */
@SuppressWarnings("unchecked")
public static final Property<WidgetTemplateInfo>[] __ALL_PROPERTIES = new Property[]{
    templateId,
    awSize,
    awType,
    title,
    isVip,
    textColor,
    bgColor
};

public static final Property<WidgetTemplateInfo> __ID_PROPERTY = templateId;

@SuppressWarnings("unchecked")
@Override
public Property<WidgetTemplateInfo>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<WidgetTemplateInfo> getIdProperty() {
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
public Class<WidgetTemplateInfo> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public int getEntityId() {
    // The literal 8 duplicates __ENTITY_ID, so keep both in step.
    return 8;
}

@Override
public CursorFactory<WidgetTemplateInfo> getCursorFactory() {
    return __CURSOR_FACTORY;
}

@Override
public IdGetter<WidgetTemplateInfo> getIdGetter() {
    return __ID_GETTER;
}

@Internal
static final class WidgetTemplateInfoIdGetter implements IdGetter<WidgetTemplateInfo> {
    @Override
    public long getId(WidgetTemplateInfo object) {
        // Reads the ID through getTemplateId(), the field named by __ID_PROPERTY.
        return object.getTemplateId();
    }
}

}
