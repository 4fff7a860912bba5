/*
 * Shows a short toast with the SMS settings message, using the application context rather than the
 * activity itself.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;

final class ToastRunnable implements Runnable {
    final SosActivity activity;

    ToastRunnable(SosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity.getApplicationContext(), R.string.sms_settings_toast_msgs, Toast.LENGTH_SHORT).show();
    }
}
