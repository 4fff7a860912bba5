/*
 * Resolves the contact name for the activity's phoneNumber off the UI thread, then on the UI
 * thread fills recipient slot 0 with that number and name and moves focus to the message input.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.os.AsyncTask;

import cn.dradaria.zbiglaucher.database.ContactManager;

final class NameLookupTask extends AsyncTask {
    final NewMessageActivity activity;

    NameLookupTask(NewMessageActivity activity) {
        super();
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        return ContactManager.getInstance(activity.getApplicationContext()).getPersonNameByPhoneNumber(activity.phoneNumber);
    }

    protected final void onPostExecute(Object obj) {
        String name = (String) obj;
        // The name may be whatever the lookup returned, including null; the number is always set.
        activity.recipients.setRecipient(0, activity.phoneNumber, name);
        activity.messageInput.requestFocus();
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
