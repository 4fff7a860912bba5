package cn.dradaria.zbiglauncher.ui.settings;

/**
 * Applies a fix result to the SOS screen. Success stores des_open as on. Failure stores off and
 * flips the switch back.
 */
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
            callback.activity.tipText.setText(2131492946);
            callback.activity.tipText.setTextColor(callback.activity.getResources().getColor(2131296266));
            callback.activity.putSetting("des_open", "on");
            // Both branches make the switch clickable again, because SosSwitchListener disabled it
            // while waiting for the result.
            callback.activity.sosSwitch.setClickable(true);
        } else {
            callback.activity.tipText.setText(2131492945);
            callback.activity.tipText.setTextColor(callback.activity.getResources().getColor(2131296257));
            callback.activity.putSetting("des_open", "off");
            callback.activity.sosSwitch.toggle();
            callback.activity.sosSwitch.setClickable(true);
        }
    }
}
