package cn.elnelix.speak.v1.dao;

/**
 * Declares an empty final class with nothing inside it.
 */
public final class PlaceholderF {
}
