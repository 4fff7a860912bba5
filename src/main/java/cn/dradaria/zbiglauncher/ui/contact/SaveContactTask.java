/*
 * Adds the given contact through the activity's contactManager on a worker thread, then closes the
 * activity once that finishes. No result or extras are set before finishing.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.os.AsyncTask;

import cn.dradaria.zbiglauncher.contact.ContactDetail;

final class SaveContactTask extends AsyncTask {
   final CreateContactActivity_new activity;
   final ContactDetail contactInfo;

   SaveContactTask(CreateContactActivity_new activity, ContactDetail contactInfo) {
      this.activity = activity;
      this.contactInfo = contactInfo;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      this.activity.contactManager.addContact(this.contactInfo);
      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      this.activity.finish();
   }
}
