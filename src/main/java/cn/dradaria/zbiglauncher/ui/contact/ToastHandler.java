package cn.dradaria.zbiglauncher.ui.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows a short toast (duration 0 is LENGTH_SHORT) for any message; what and obj are ignored.
 */
final class ToastHandler extends Handler {
   final CreateContactActivity_new activity;

   ToastHandler(CreateContactActivity_new activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      Toast.makeText(this.activity, this.activity.getResources().getString(2131492910), 0).show();
   }
}
