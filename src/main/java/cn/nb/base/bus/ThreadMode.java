/*
 * Where EventBus runs a delivery: UI on the main-looper handler, IO on the shared scheduled pool,
 * NEW on a single-thread executor made for that send.
 */
package cn.nb.base.bus;

public enum ThreadMode {
    UI,
    IO,
    NEW
}
