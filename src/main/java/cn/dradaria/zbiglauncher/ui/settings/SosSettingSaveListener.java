/*
 * Dialog button handler that saves the SOS dialog's edited text under the key it was built with,
 * then redraws the screen through initViews.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.DialogInterface;
import android.text.InputType;

class SosSettingSaveListener implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Only "call_number", "sms_number" and "sms_text" are saved; any other key saves nothing
        // but still reaches initViews, and the button index is ignored.
        if ("call_number".equals(key))
        {
            activity.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            activity.putSetting("call_number", activity.editText.getText().toString());
        }
        if ("sms_number".equals(key))
        {
            activity.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            activity.putSetting("sms_number", activity.editText.getText().toString());
        }
        if ("sms_text".equals(key))
            activity.putSetting("sms_text", activity.editText.getText().toString());
        activity.initViews();
    }

    SosSettingSaveListener(SosSettingActivity sossettingactivity, String s)
    {
        activity = sossettingactivity;
        key = s;
    }

    final SosSettingActivity activity;
    final String key;
}
