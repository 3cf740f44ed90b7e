/*
 * Empty final class with nothing inside it: no state and no methods.
 */
package cn.elnelix.speak.v1.media2;

public final class Marker {
}
