/*
 * Declares an empty final class with no fields or methods.
 */
package cn.elnelix.speak.v1.blank;

public final class Sheet {
}
