/*
 * Persists the phone-and-SMS speech preference as tts_phone_sms, 1 or 0, and speaks once when it
 * is enabled. Unlike the launcher switch listener, only turning the switch on is refused when no
 * engine is installed, so turning it off is always saved.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.widget.CompoundButton;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

final class TtsSmsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TtsSetActivity activity;

    TtsSmsSwitchListener(TtsSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.refreshInstallState();
        if (!activity.ttsInstalled && isChecked && !activity.checking) {
            TtsSetActivity.checkEngineDownload(activity);
            // Calling toggle and then setChecked(false) leaves the switch off whichever state
            // toggle produced.
            activity.phoneSmsSwitch.toggle();
            activity.phoneSmsSwitch.setChecked(false);
            TtsSetActivity.refreshSwitches(activity);
            Toast.makeText(activity, R.string.tts_not_installed, Toast.LENGTH_LONG).show();
        } else {
            activity.phoneSmsSwitch.setChecked(isChecked);
            if (activity.phoneSmsSwitch.isChecked()) {
                PrefsUtils.putIntPref(activity, "tts_phone_sms", 1);
                TtsPlayer.speak(activity, "");
            } else {
                PrefsUtils.putIntPref(activity, "tts_phone_sms", 0);
            }
        }
    }
}
