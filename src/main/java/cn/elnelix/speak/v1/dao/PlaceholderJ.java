package cn.elnelix.speak.v1.dao;

/**
 * Declares an empty final class without fields or methods.
 */
public final class PlaceholderJ {
}
