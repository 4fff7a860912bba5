package cn.dradaria.zbiglauncher.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.zbiglauncher.SimStateUtils;
import cn.dradaria.zbiglauncher.logic.settings.MobileDataUtils;
import cn.dradaria.zbiglauncher.util.Logger;

final class SettingStateReceiver extends BroadcastReceiver
{

    public final void onReceive(Context context, Intent intent)
    {
        if ("android.net.wifi.WIFI_STATE_CHANGED".equals(intent.getAction()))
        {
            int i = intent.getIntExtra("wifi_state", 1);
            switch (i)
            {
            case 2:
                settingActivity.wifiSwitch.setChecked(true);
                settingActivity.wifiSwitch.setEnabled(false);
                return;

            case 3:
                settingActivity.wifiSwitch.setChecked(true);
                settingActivity.wifiSwitch.setEnabled(true);
                return;

            case 0:
                settingActivity.wifiSwitch.setChecked(false);
                settingActivity.wifiSwitch.setEnabled(false);
                return;

            case 1:
                settingActivity.wifiSwitch.setChecked(false);
                settingActivity.wifiSwitch.setEnabled(true);
                return;
            }
            settingActivity.wifiSwitch.setChecked(false);
            settingActivity.wifiSwitch.setEnabled(true);
            return;
        }
        if ("android.intent.action.SIM_STATE_CHANGED".equals(intent.getAction()))
        {
            Logger.log("getMSimState():" + SimStateUtils.getSimState());
            if (SimStateUtils.getSimState() >= 0 && SimStateUtils.getSimState() <= 2)
            {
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
