package cn.dradaria.zbiglauncher.ui.sms;

import android.os.AsyncTask;

import cn.dradaria.zbiglaucher.database.ContactManager;

final class NameLookupTask extends AsyncTask {
    final NewMessageActivity activity;

    private NameLookupTask(NewMessageActivity newmessageactivity) {
        super();
        activity = newmessageactivity;
    }

    /**
     * Package-visible entry point. The byte argument is ignored.
     */
    NameLookupTask(NewMessageActivity newmessageactivity, byte byte0) {
        this(newmessageactivity);
    }

    protected final Object doInBackground(Object aobj[]) {
        return ContactManager.getInstance(activity.getApplicationContext()).getPersonNameByPhoneNumber(activity.phoneNumber);
    }

    /**
     * A null name is passed through when the number has no contact. Focus then moves to the
     * message input.
     */
    protected final void onPostExecute(Object obj) {
        String s = (String) obj;
        activity.recipients.setRecipient(0, activity.phoneNumber, s);
        activity.messageInput.requestFocus();
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
