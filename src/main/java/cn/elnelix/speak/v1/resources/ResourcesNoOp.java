/*
 * Exposes one static method whose body does nothing and returns immediately.
 */
package cn.elnelix.speak.v1.resources;

public final class ResourcesNoOp {
    public static void noOp() {
        // no-op
    }
}
