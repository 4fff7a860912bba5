package cn.dradaria.zbiglauncher.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.zbiglauncher.util.Logger;

/**
 * Reacts to the primary-state broadcast by setting or clearing initialized, the flag
 * MobileDataObserver checks before refreshing.
 */
final class PrimaryChangedReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    PrimaryChangedReceiver(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.phone.action.PRIMARY.STATE.CHANGED".equals(action)) {
            // A missing extra reads as 0, which clears the flag and refreshes.
            int mPrimaryState = intent.getIntExtra("primary_state_key", 0);
            Logger.log("mPrimaryChangedReceiver ---action=" + action + ",mPrimaryState=" + mPrimaryState);
            if (mPrimaryState == 1) {
                Logger.log("mPrimaryChangedReceiver --is changing ");
                activity.initialized = true;
                // State 1 forces the data switch on and disables it until state 0 refreshes it.
                activity.dataSwitch.setChecked(true);
                activity.dataSwitch.setEnabled(false);
            } else if (mPrimaryState == 0) {
                activity.initialized = false;
                activity.refreshOnUiThread();
            }
        }
    }
}
