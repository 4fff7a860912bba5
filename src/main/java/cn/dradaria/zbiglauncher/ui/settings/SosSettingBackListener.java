/*
 * Closes the SOS settings screen when the back view is clicked, by finishing the activity.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

class SosSettingBackListener implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        activity.finish();
    }

    SosSettingBackListener(SosSettingActivity sossettingactivity)
    {
        activity = sossettingactivity;
    }

    final SosSettingActivity activity;
}
