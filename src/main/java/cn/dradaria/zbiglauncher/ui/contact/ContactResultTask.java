/*
 * Saves the edited contact of a CreateContactActivity_new off the main thread, then hands the
 * given detail's name, number and icon back to the caller as result extras and closes the
 * activity. The background update writes the activity's own contactEntry through its
 * contactManager, not the contactInfo passed in; contactInfo is read only to fill the extras.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import cn.dradaria.zbiglauncher.contact.ContactDetail;

final class ContactResultTask extends AsyncTask {
   final CreateContactActivity_new activity;
   final ContactDetail contactInfo;

   ContactResultTask(CreateContactActivity_new activity, ContactDetail contactInfo) {
      this.activity = activity;
      this.contactInfo = contactInfo;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      this.activity.contactManager.updateContact(this.activity.contactEntry);
      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      bundle.putString("name", this.contactInfo.name);
      bundle.putString("phoneNumber", this.contactInfo.phoneNumber);
      bundle.putByteArray("icon", this.contactInfo.icon);
      intent.putExtras(bundle);
      // The result is RESULT_CANCELED, even though the extras carry the name, number and icon.
      this.activity.setResult(Activity.RESULT_CANCELED, intent);
      this.activity.finish();
   }
}
