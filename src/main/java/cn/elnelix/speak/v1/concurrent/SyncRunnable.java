/*
 * Runs a wrapped task on a Handler's thread and blocks the calling thread until that task finishes
 * or a timeout passes. postAndWait posts this object and then waits on its own monitor. run
 * executes the task and, even if the task throws, sets done and wakes the waiter under the same
 * lock, so the flag cannot change between the waiter's check and its wait.
 */
package cn.elnelix.speak.v1.concurrent;

import android.os.Handler;
import android.os.SystemClock;

public final class SyncRunnable implements Runnable {
    /**
     * Guarded by this object's monitor and never reset, so one instance serves a single post.
     */
    private boolean done;
    private final Runnable task;

    public SyncRunnable(Runnable task) {
        this.task = task;
    }

    public boolean postAndWait(Handler handler, long timeout) {
        // If the handler refuses the post, for example because its looper is quitting, this
        // returns false without waiting.
        if(!handler.post(this)) {
            return false;
        } else {
            synchronized(this) {
                // A timeout of zero or below waits with no limit.
                if(timeout > 0L) {
                    // Worked deadline: a timeout of 500 at uptime 1000 gives 1500, so a wakeup at
                    // 1200 waits again for 300.
                    long expirationTime = SystemClock.uptimeMillis() + timeout;

                    while(!this.done) {
                        long delay = expirationTime - SystemClock.uptimeMillis();
                        if(delay <= 0L) {
                            // A false result here does not cancel the task, which may still run
                            // later on the handler's thread.
                            return false;
                        }

                        try {
                            // An interrupt only restarts the loop, and the interrupt status is not
                            // restored.
                            this.wait(delay);
                        } catch (InterruptedException ignored) {
                        }
                    }
                } else {
                    while(!this.done) {
                        try {
                            this.wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                return true;
            }
        }
    }

    @Override
    public void run() {
        try {
            this.task.run();
        } finally {
            synchronized(this) {
                this.done = true;
                this.notifyAll();
            }
        }

    }
}
