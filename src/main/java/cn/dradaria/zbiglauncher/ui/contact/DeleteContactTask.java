/*
 * Started from a DeleteContactConfirmListener, whose activity supplies the entry to remove. The
 * background step removes the entry through the activity's contactManager using its dataId and
 * accountType. On the UI thread it then signals success.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.app.Activity;
import android.os.AsyncTask;

import cn.dradaria.zbiglaucher.database.ContactDataManager;

/**
 * Deletes the activity's current contact in the background, then finishes with RESULT_OK.
 */
final class DeleteContactTask extends AsyncTask {
   final DeleteContactConfirmListener listener;

   DeleteContactTask(DeleteContactConfirmListener listener) {
      this.listener = listener;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      // For contactType 1 the entry is also removed from ContactDataManager by its dataId, before
      // the general delete below.
      if(this.listener.activity.contactEntry.contactType == 1) {
         ContactDataManager.getInstance(this.listener.activity).deleteByDataId(this.listener.activity.contactEntry.dataId);
      }

      this.listener.activity.contactManager.deleteContact(this.listener.activity.contactEntry.dataId, this.listener.activity.contactEntry.accountType);
      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      this.listener.activity.setResult(Activity.RESULT_OK);
      this.listener.activity.finish();
   }
}
