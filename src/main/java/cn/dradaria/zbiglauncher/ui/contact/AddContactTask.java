/*
 * Checks on a background thread whether a contact's data id is already in the activity's database
 * and saves the entry only if it is not. The Boolean result passes from doInBackground to
 * onPostExecute on the UI thread. There, true shows a toast and keeps the list open, and false
 * closes the contact list activity.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.util.Logger;

final class AddContactTask extends AsyncTask
{

    @Override
    protected final Object doInBackground(Object params[])
    {
        Boolean result = Boolean.valueOf(false);
        // Both the check and the save run off the UI thread. A duplicate data id is rejected
        // before saveContact is reached, so no second copy is stored.
        if (!listener.activity.database.hasDataId(dataId))
        {
            Logger.log("phoneNumber=" + phoneNumber + ",accountType=" + accountType);
            listener.activity.database.saveContact(item);
            result = Boolean.valueOf(false);
        } else
        {
            // True means the id was already stored, so onPostExecute shows the favorite_exists
            // message instead of finishing.
            result = Boolean.valueOf(true);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        if (((Boolean)result).booleanValue())
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.favorite_exists), Toast.LENGTH_SHORT).show();
        else
            listener.activity.finish();
    }

    final ContactListActionListener listener;
	final int dataId;
	final String phoneNumber;
	final String accountType;
	final ContactEntry item;

    AddContactTask(ContactListActionListener listener, int dataId, String phoneNumber, String accountType, 
            ContactEntry item)
    {
        this.listener = listener;
        this.dataId = dataId;
        this.phoneNumber = phoneNumber;
        this.accountType = accountType;
        this.item = item;
    }
}
