package cn.elnelix.speak.v1.dao;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class PlaceholderD {
}
