/*
 * Holds the process-wide executors for downloads: one serial executor created when the class
 * loads, plus three lazily built thread pools with four threads, one thread and one auxiliary
 * thread. The getters use double-checked locking on volatile fields under the class lock. The
 * setters swap in a caller's executor under that same lock and shut down the replaced one when it
 * is an ExecutorService. A caller that caches a returned executor may therefore hold one that a
 * later setter has shut down.
 */
package cn.elnelix.speak.v1.download;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.download.library.o;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadExecutors {
  /**
   * 串行执行线程池
   */
  protected static final Executor serialExecutor;

  static {
    // Created once at class load, so every caller shares one SerialExecutor and its single task
    // queue.
    serialExecutor = new SerialExecutor();
  }

  public static Executor getSerialExecutor() {
    return serialExecutor;
  }

  /**
   * 多任务并行执行线程池
   */
  private volatile static Executor multiThreadExecutor;

  /**
   * 获取多任务并行执行的线程池
   *
   * @return Executor
   */
  public static Executor getMultiThreadExecutor() {
    // This fast path takes no lock; because the field is volatile, a pool published by another
    // thread is fully visible here.
    if (multiThreadExecutor != null) {
      return multiThreadExecutor;
    }

    synchronized (DownloadExecutors.class) {
      // Checked again under the lock so that two racing first callers cannot both build a pool.
      if (multiThreadExecutor == null) {
        // Fixed at four threads; because the LinkedBlockingQueue is unbounded, the pool never
        // grows past its core size and extra tasks wait in the queue.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(4, 4,
                30, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                  @Override
                  public Thread newThread(@NonNull Runnable runnable) {
                    return new Thread(runnable);
                  }
                });
        // Lets even core threads exit after 30 ms idle, so an unused pool holds no threads.
        executorService.allowCoreThreadTimeOut(true);
        multiThreadExecutor = executorService;
      }
    }

    return multiThreadExecutor;
  }

  private static final String TAG = "DownloadExecutors";

  public static void setMultiThreadExecutor(Executor executor) {
    if (executor == null) {
      // A null executor is refused: the message goes to o.z().I and the current executor stays in
      // place.
      o.z().I(TAG, "executor is null");
      return;
    }
    synchronized (DownloadExecutors.class) {
      Executor temp = multiThreadExecutor;
      try {
        multiThreadExecutor = executor;
      } finally {
        // AsyncTask.THREAD_POOL_EXECUTOR is never shut down because it is shared beyond this
        // class. Any other replaced ExecutorService is shut down, which lets queued tasks finish
        // but accepts no new ones.
        if (temp != null && temp != AsyncTask.THREAD_POOL_EXECUTOR) {
          if (temp instanceof ExecutorService) {
            ((ExecutorService) temp).shutdown();
          }
        }
      }
    }
  }

  public static void setSingleThreadExecutor(Executor executor) {
    if (executor == null) {
      o.z().I(TAG, "executor is null");
      return;
    }
    synchronized (DownloadExecutors.class) {
      Executor temp = singleExecutor;
      try {
        singleExecutor = executor;
      } finally {
        // Unlike the multi-thread setter, this one shuts down any previous ExecutorService with no
        // exception.
        if (temp != null) {
          if (temp instanceof ExecutorService) {
            ((ExecutorService) temp).shutdown();
          }
        }
      }
    }
  }

  public static void setAuxExecutor(Executor executor) {
    if (executor == null) {
      o.z().I(TAG, "executor is null");
      return;
    }
    synchronized (DownloadExecutors.class) {
      Executor temp = auxExecutor;
      try {
        auxExecutor = executor;
      } finally {
        if (temp != null) {
          if (temp instanceof ExecutorService) {
            ((ExecutorService) temp).shutdown();
          }
        }
      }
    }
  }

  /**
   * 单任务执行线程池
   */
  private volatile static Executor singleExecutor;

  /**
   * 获取单任务执行线程池
   *
   * @return Executor
   */
  public static Executor getSingleThreadExecutor() {
    if (singleExecutor != null) {
      return singleExecutor;
    }

    synchronized (DownloadExecutors.class) {
      if (singleExecutor == null) {
        // One thread with an unbounded queue, so tasks submitted here run one at a time in
        // submission order.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1,
                30, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                  @Override
                  public Thread newThread(@NonNull Runnable runnable) {
                    return new Thread(runnable);
                  }
                });
        executorService.allowCoreThreadTimeOut(true);
        singleExecutor = executorService;
      }
    }

    return singleExecutor;
  }

  /**
   * 辅助线程池
   */
  private volatile static Executor auxExecutor;

  public static Executor getAuxExecutor() {
    if (auxExecutor != null) {
      return auxExecutor;
    }

    synchronized (DownloadExecutors.class) {
      if (auxExecutor == null) {
        // Uses the same single-thread setup as getSingleThreadExecutor but a separate pool, so
        // work here does not wait behind single-executor tasks.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 1,
                30, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                  @Override
                  public Thread newThread(@NonNull Runnable runnable) {
                    return new Thread(runnable);
                  }
                });
        executorService.allowCoreThreadTimeOut(true);
        auxExecutor = executorService;
      }
    }

    return auxExecutor;
  }
}
