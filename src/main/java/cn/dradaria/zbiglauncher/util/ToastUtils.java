/*
 * Shows the fixed toast from any thread. On the main thread it runs at once; from other threads it
 * is posted to a handler bound once to the main looper, because a toast needs a looper thread.
 */
package cn.dradaria.zbiglauncher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final public class ToastUtils {
    private static Handler mainHandler;
    
    static {
    	mainHandler = new Handler(Looper.getMainLooper());
    }
    
    public static void runToastOnUiThread(final Context context) {
        Logger.log("======runToastOnUiThread======");
        final ToastRunnable toastRunnable = new ToastRunnable(context);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            toastRunnable.run();
            return;
        }
        Logger.log("current thread is not ui thread.");
        mainHandler.post(toastRunnable);
    }
}
