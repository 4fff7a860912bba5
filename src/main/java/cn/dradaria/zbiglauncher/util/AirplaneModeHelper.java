package cn.dradaria.zbiglauncher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;

public final class AirplaneModeHelper {
    /**
     * Tells the user that airplane mode is on. Callable from any thread: the toast is shown on the
     * main thread.
     */
    public static void showAirplaneModeTip(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(context, R.string.airplane_mode_tip, Toast.LENGTH_LONG).show();
            }
        });
    }
}
