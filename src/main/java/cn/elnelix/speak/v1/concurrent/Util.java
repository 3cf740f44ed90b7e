/*
 * Declares no members, and its private constructor prevents instantiation.
 */
package cn.elnelix.speak.v1.concurrent;

public final class Util {
    private Util() {
    }
}
