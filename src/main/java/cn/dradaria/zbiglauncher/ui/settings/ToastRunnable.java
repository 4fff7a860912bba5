package cn.dradaria.zbiglauncher.ui.settings;

import android.widget.Toast;

/**
 * Shows a short toast through the application context rather than the activity.
 */
final class ToastRunnable implements Runnable {
    final SosActivity activity;

    ToastRunnable(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), 2131493035, Toast.LENGTH_SHORT).show();
    }
}
