package cn.elnelix.speak.v1.dao;

/**
 * Declares an empty final class containing no members.
 */
public final class PlaceholderH {
}
