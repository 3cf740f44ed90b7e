/*
 * Declares a final class whose only member, the static run method, does nothing.
 */
package cn.elnelix.speak.v1.codec;

public final class PlaceholderH {

    public static void run() {
    }
}
