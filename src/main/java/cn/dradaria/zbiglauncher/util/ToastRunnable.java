/*
 * Shows one short toast with a fixed string resource on the given context; ToastUtils runs it on
 * the main thread.
 */
package cn.dradaria.zbiglauncher.util;

import android.content.Context;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;

final class ToastRunnable implements Runnable {
    final Context context;
    final int messageResId;
    
    ToastRunnable(final Context context) {
        this.context = context;
        this.messageResId = R.string.zbiglauncher_easymode_mobileassistant_toast;
    }
    
    @Override
    public final void run() {
        Toast.makeText(this.context, this.messageResId, Toast.LENGTH_SHORT).show();
    }
}
