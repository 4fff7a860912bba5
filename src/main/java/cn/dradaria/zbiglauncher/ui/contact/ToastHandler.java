package cn.dradaria.zbiglauncher.ui.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;

/**
 * Shows a short toast for any message; what and obj are ignored.
 */
final class ToastHandler extends Handler {
   final CreateContactActivity_new activity;

   ToastHandler(CreateContactActivity_new activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      Toast.makeText(this.activity, this.activity.getResources().getString(R.string.contact_input_empty), Toast.LENGTH_SHORT).show();
   }
}
