// Stand-in for the LitePal library: runs a pending update once a listener is attached.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

import java.util.concurrent.Callable;

/**
 * The work runs when listen is called; the callback is posted to the main thread afterwards,
 * as LitePal reports asynchronous results there.
 */
public class UpdateOrDeleteExecutor {
    private final Callable<Integer> task;

    public UpdateOrDeleteExecutor(Callable<Integer> task) {
        this.task = task;
    }

    public void listen(final UpdateOrDeleteCallback callback) {
        int rows;
        try {
            rows = task.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (callback != null) {
            final int rowsAffected = rows;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish(rowsAffected);
                }
            });
        }
    }
}
