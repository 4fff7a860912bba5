package cn.dradaria.zbiglauncher.ui.settings;

import android.widget.CompoundButton;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

final class TtsLauncherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final TtsSetActivity activity;

    TtsLauncherSwitchListener(TtsSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.refreshInstallState();
        // With no engine installed and no check running, every change is undone, turning off
        // included. The switch is forced off, the check for the engine's download starts, and the toast
        // is shown.
        if (!activity.ttsInstalled && !activity.checking) {
            TtsSetActivity.checkEngineDownload(activity);
            activity.launcherSwitch.toggle();
            activity.launcherSwitch.setChecked(false);
            TtsSetActivity.refreshSwitches(activity);
            Toast.makeText(activity, R.string.tts_not_installed, Toast.LENGTH_LONG).show();
        } else {
            // Setting the same state again does not refire the listener. The stored pref becomes 1
            // or 0 to match the switch.
            activity.launcherSwitch.setChecked(isChecked);
            if (activity.launcherSwitch.isChecked()) {
                PrefsUtils.putIntPref(activity, "tts_launcher", 1);
                TtsPlayer.speak(activity, "");
            } else {
                PrefsUtils.putIntPref(activity, "tts_launcher", 0);
            }
        }
    }
}
