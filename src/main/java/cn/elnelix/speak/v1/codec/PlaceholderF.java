/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package cn.elnelix.speak.v1.codec;

public final class PlaceholderF {

}
