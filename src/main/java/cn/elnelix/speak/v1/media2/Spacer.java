/*
 * Empty final class declaring no members, state or behavior at all.
 */
package cn.elnelix.speak.v1.media2;

public final class Spacer {
}
