/*
 * Brings the settings screen's data switch in line with the current mobile data state, as a
 * Runnable that reads the state and updates the switch.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import cn.dradaria.zbiglauncher.logic.settings.MobileDataUtils;
import cn.dradaria.zbiglauncher.util.Logger;

final class DataSwitchRefresher
    implements Runnable
{

    public final void run()
    {
        boolean flag = MobileDataUtils.isMobileDataEnabled(settingActivity);
        Logger.log("DataEnableSettingObserver-----------mobileDataEnable =" + flag);
        // The listener is taken off before setChecked, so this change made by code does not reach
        // checkedListener as if the user toggled it, and it is put back afterwards.
        settingActivity.dataSwitch.setOnCheckedChangeListener(null);
        settingActivity.dataSwitch.setChecked(flag);
        settingActivity.dataSwitch.setEnabled(true);
        settingActivity.dataSwitch.setOnCheckedChangeListener(settingActivity.checkedListener);
    }

    private final SettingActivity settingActivity;

    DataSwitchRefresher(SettingActivity settingactivity)
    {
        settingActivity = settingactivity;
    }
}
