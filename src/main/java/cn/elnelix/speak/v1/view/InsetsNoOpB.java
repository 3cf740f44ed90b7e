/*
 * Exposes one static method whose body does nothing and returns immediately.
 */
package cn.elnelix.speak.v1.view;

public final class InsetsNoOpB {
    public static void noOp() {
        // no-op
    }
}
