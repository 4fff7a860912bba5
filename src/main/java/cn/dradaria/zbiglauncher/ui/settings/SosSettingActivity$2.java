package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

class SosSettingActivity$2 implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.finish();
    }

    SosSettingActivity$2(SosSettingActivity sossettingactivity)
    {
        activity = sossettingactivity;
    }

    final SosSettingActivity activity;
}
