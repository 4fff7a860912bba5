/*
 * Keeps SettingActivity's Wi-Fi and mobile-data switches in line with system broadcasts. Wi-Fi
 * state changes set the switch's checked state and keep it disabled during the enabling and
 * disabling transitions. SIM state changes reread whether mobile data is on when the SIM state is
 * 0 to 2, and uncheck the switch otherwise. Any other action is ignored.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import cn.dradaria.zbiglauncher.SimStateUtils;
import cn.dradaria.zbiglauncher.logic.settings.MobileDataUtils;
import cn.dradaria.zbiglauncher.util.Logger;

final class SettingStateReceiver extends BroadcastReceiver
{

    public final void onReceive(Context context, Intent intent)
    {
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction()))
        {
            // A broadcast without the extra counts as disabled, so the switch ends unchecked and
            // enabled.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            switch (wifiState)
            {
            case WifiManager.WIFI_STATE_ENABLING:
                // Checked but disabled while Wi-Fi is turning on, so it shows the coming state
                // without taking a new toggle.
                settingActivity.wifiSwitch.setChecked(true);
                settingActivity.wifiSwitch.setEnabled(false);
                return;

            case WifiManager.WIFI_STATE_ENABLED:
                settingActivity.wifiSwitch.setChecked(true);
                settingActivity.wifiSwitch.setEnabled(true);
                return;

            case WifiManager.WIFI_STATE_DISABLING:
                settingActivity.wifiSwitch.setChecked(false);
                settingActivity.wifiSwitch.setEnabled(false);
                return;

            case WifiManager.WIFI_STATE_DISABLED:
                settingActivity.wifiSwitch.setChecked(false);
                settingActivity.wifiSwitch.setEnabled(true);
                return;
            }
            // Any other value, such as WIFI_STATE_UNKNOWN, is shown as off but left usable.
            settingActivity.wifiSwitch.setChecked(false);
            settingActivity.wifiSwitch.setEnabled(true);
            return;
        }
        if ("android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction()))
        {
            Logger.log("getMSimState():" + SimStateUtils.getSimState());
            // Same 0 to 2 range that SettingCheckedListener checks before changing mobile data.
            if (SimStateUtils.getSimState() >= 0 && SimStateUtils.getSimState() <= 2)
            {
                // The switch mirrors the system's current mobile-data setting, read through
                // MobileDataUtils, rather than any stored preference.
                settingActivity.dataSwitch.setChecked(MobileDataUtils.isMobileDataEnabled(context));
                return;
            } else
            {
                settingActivity.dataSwitch.setChecked(false);
                return;
            }
        } else
        {
            return;
        }
    }

    private final SettingActivity settingActivity;

    SettingStateReceiver(SettingActivity settingactivity)
    {
        settingActivity = settingactivity;
    }
}
