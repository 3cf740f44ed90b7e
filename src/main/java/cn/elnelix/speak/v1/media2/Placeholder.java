/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package cn.elnelix.speak.v1.media2;

public final class Placeholder {
}
