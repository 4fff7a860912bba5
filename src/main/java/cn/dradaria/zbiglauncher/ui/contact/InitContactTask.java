/*
 * Prepares CreateContactActivity_new for display. prepareForLoad runs on the UI thread first.
 * Then, unless the activity's loaded flag is already set, loadContactFromExtras runs on a worker
 * thread. Finally updateView refreshes the screen on the UI thread.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.os.AsyncTask;

final class InitContactTask extends AsyncTask {
   final CreateContactActivity_new activity;

   public InitContactTask(CreateContactActivity_new activity) {
      this.activity = activity;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      if(!this.activity.loaded) {
         CreateContactActivity_new.loadContactFromExtras(this.activity);
      }

      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      this.activity.updateView();
   }

   @Override
   protected final void onPreExecute() {
      CreateContactActivity_new.prepareForLoad(this.activity);
   }
}
