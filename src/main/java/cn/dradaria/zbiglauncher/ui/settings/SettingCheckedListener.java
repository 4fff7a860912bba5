/*
 * Reacts to the settings screen's two switches. The mobile-data switch turns data on or off
 * through MobileDataUtils only while SimStateUtils reports a state from 0 to 2, and is otherwise
 * forced back off. The Wi-Fi switch asks WifiManager to change state and disables itself until
 * SettingStateReceiver enables it again.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.CompoundButton;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.SimStateUtils;
import cn.dradaria.zbiglauncher.logic.settings.MobileDataUtils;
import cn.dradaria.zbiglauncher.util.Logger;

final class SettingCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener
{

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        Logger.log("onCheckedChanged------>isChecked=" + isChecked);
        switch (buttonView.getId())
        {
        default:
            return;

        case R.id.data_switch: 
            // Any other SIM state, such as 3 or a negative value, unchecks the switch instead of
            // changing mobile data.
            if (SimStateUtils.getSimState() >= 0 && SimStateUtils.getSimState() < 3)
            {
                MobileDataUtils.setMobileDataEnabled(settingActivity, isChecked);
                return;
            } else
            {
                settingActivity.dataSwitch.setChecked(false);
                return;
            }

        case R.id.wlan_switch: 
            // Disabled so it cannot be toggled again while the change is pending; the next
            // WIFI_STATE_CHANGED broadcast that SettingStateReceiver handles sets it enabled or
            // disabled again.
            settingActivity.wifiSwitch.setEnabled(false);
            ((WifiManager)settingActivity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(isChecked);
            return;
        }
    }

    private final SettingActivity settingActivity;

    SettingCheckedListener(SettingActivity settingactivity)
    {
        settingActivity = settingactivity;
    }
}
