/*
 * A piece of work for EventBus.postRunOnUiThread, run on the main thread.
 */
package cn.nb.base.bus;

public interface UITask extends Runnable {
}
