/*
 * Declares an empty final class with no fields or methods.
 */
package cn.elnelix.speak.v1.extra;

public final class Token {
}
