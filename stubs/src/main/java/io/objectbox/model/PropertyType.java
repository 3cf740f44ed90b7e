/*
 * Stand-in for io.objectbox.model.PropertyType (see io.objectbox.BoxStore): the property type
 * codes the app's model names, with ObjectBox's values.
 */
package io.objectbox.model;

public final class PropertyType {
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short String = 9;

    private PropertyType() {
    }
}
