/*
 * The Handler EventBus posts UI-mode deliveries to.
 */
package cn.nb.base.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public class WorkerHandler extends Handler {

    public WorkerHandler(@NonNull Looper looper) {
        super(looper);
    }
}
