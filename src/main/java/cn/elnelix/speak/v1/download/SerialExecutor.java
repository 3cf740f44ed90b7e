/*
 * Runs submitted tasks one after another on AsyncTask.THREAD_POOL_EXECUTOR, keeping the pending
 * wrappers in an ArrayDeque.
 */
package cn.elnelix.speak.v1.download;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {

  final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
  Runnable active;

  final static Executor threadPoolExecutor = AsyncTask.THREAD_POOL_EXECUTOR;

  protected synchronized void scheduleNext() {
    if ((active = tasks.poll()) != null) {
      threadPoolExecutor.execute(active);
    }
  }

  public synchronized void execute(final Runnable r) {
    tasks.offer(new Runnable() {
      public void run() {
        try {
          r.run();
        } finally {
          // This runs even if r throws, so the queue keeps draining.
          scheduleNext();
        }
      }
    });
    // Starts the chain only when idle; otherwise the running task's wrapper dequeues this one when
    // it finishes.
    if (active == null) {
      scheduleNext();
    }
  }
}
