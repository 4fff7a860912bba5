/*
 * Applies a location fix result to SosSettingActivity. It sets the tip text and its colour, stores
 * des_open as on or off, and makes the SOS switch clickable again after SosSwitchListener locked
 * it while locating.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import cn.dradaria.zbiglauncher.R;

final class SosStatusUpdater implements Runnable {
    final SosStatusCallback callback;
    final boolean success;

    /**
     * Status update action
     */
    SosStatusUpdater(SosStatusCallback statusCallback, boolean success) {
        callback = statusCallback;
        this.success = success;
    }

    @Override
    public final void run() {
        if (success) {
            callback.activity.tipText.setText(R.string.sos_locate_success);
            callback.activity.tipText.setTextColor(callback.activity.getResources().getColor(R.color.black));
            callback.activity.putSetting("des_open", "on");
            callback.activity.sosSwitch.setClickable(true);
        } else {
            callback.activity.tipText.setText(R.string.sos_locate_failed);
            callback.activity.tipText.setTextColor(callback.activity.getResources().getColor(R.color.red));
            callback.activity.putSetting("des_open", "off");
            // On failure the switch is flipped back off, and toggle fires any attached
            // checked-change listener just as a user tap would.
            callback.activity.sosSwitch.toggle();
            callback.activity.sosSwitch.setClickable(true);
        }
    }
}
