/*
 * Starts or stops SOS location tracking as the switch changes. Turning it on begins a
 * fixed-position request and locks the switch until SosStatusUpdater reports the result. Turning
 * it off stops tracking, records des_open as off, and clears the checker's flag and listener.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.widget.CompoundButton;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.util.Logger;

final class SosSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SosSettingActivity activity;

    SosSwitchListener(SosSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Logger.logTag("SosSettingActivity", "onCheckedChanged->isChecked:" + isChecked);
        if (isChecked) {
            activity.locationChecker.setFlag(activity.defaultFlag);
            activity.locationServer.startFixedPosition();
            activity.tipText.setText(R.string.sos_locating);
            activity.tipText.setTextColor(activity.getResources().getColor(R.color.red));
            // Locked so that a second tap cannot start another request before the fix result
            // arrives.
            activity.sosSwitch.setClickable(false);
        } else {
            activity.locationServer.stopFixedPosition();
            activity.tipText.setText(R.string.sos_location_off);
            activity.putSetting("des_open", "off");
            activity.locationChecker.setFlag(activity.secondFlag);
            activity.locationChecker.setFlag(null);
            activity.locationChecker.setListener(null);
        }
    }
}
