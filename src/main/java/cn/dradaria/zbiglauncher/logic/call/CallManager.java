/*
 * Starts a phone call at once with ACTION_CALL, with no confirmation screen, and can pin it to one
 * of the phone's call-capable accounts.
 */
package cn.dradaria.zbiglauncher.logic.call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import cn.dradaria.zbiglauncher.util.Logger;

import java.util.List;

public final class CallManager {
    /**
     * Calls the number at once. A slot of 0 or 1 places the call on that SIM; -1 leaves the choice
     * to the phone.
     */
    public static void dial(Context context, String number, int slot) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        // NEW_TASK lets a context that is not an activity, such as the application context, start
        // the call screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (slot >= 0) {
            try {
                TelecomManager telecom = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                List<PhoneAccountHandle> accounts = telecom.getCallCapablePhoneAccounts();
                // The slot is used as an index into the call-capable accounts; a slot past the
                // end, say 1 with only one account, adds no handle, so the phone picks.
                if (slot < accounts.size()) {
                    intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(slot));
                }
            } catch (SecurityException e) {
                // If listing accounts is refused, the call still goes out, with no account chosen.
                Logger.log("dial: " + e);
            }
        }
        context.startActivity(intent);
    }
}
