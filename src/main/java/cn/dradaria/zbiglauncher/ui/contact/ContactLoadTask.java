/*
 * Loads the contact list off the main thread and passes it to the given Handler as a message whose
 * what is 3 and whose obj is the list, so the receiver handles it on the handler's own thread. Any
 * published progress value moves the given ProgressBar.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import java.util.List;

import cn.dradaria.zbiglaucher.database.ContactManager;

public final class ContactLoadTask extends AsyncTask {
   final ContactListActivity_new activity;
   private Handler handler;
   private ProgressBar progressBar;

   public ContactLoadTask(ContactListActivity_new activity, Handler handler, ProgressBar progressBar) {
      this.activity = activity;
      this.handler = handler;
      this.progressBar = progressBar;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return ContactManager.getInstance(this.activity.getApplicationContext()).getContacts();
   }

   @Override
   protected final void onPostExecute(Object result) {
      List contacts = (List)result;
      Message message = new Message();
      // Receivers of this handler tell the loaded contact list apart from other messages by what
      // == 3.
      message.what = 3;
      message.obj = contacts;
      this.handler.sendMessage(message);
   }

   @Override
   protected final void onProgressUpdate(Object[] values) {
      // Only the first published value is used, and the cast requires the values to be passed as
      // an Integer array.
      int progress = ((Integer[])values)[0].intValue();
      this.progressBar.setProgress(progress);
   }
}
