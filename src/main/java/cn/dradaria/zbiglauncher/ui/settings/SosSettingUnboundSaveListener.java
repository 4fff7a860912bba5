/*
 * Writes the SOS dialog's edit text into the setting named by key, then calls initViews, whichever
 * dialog button was pressed.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.DialogInterface;
import android.text.InputType;

/**
 * Saves the edited SOS setting like SosSettingSaveListener, but takes its key and activity through
 * its fields. Nothing creates it.
 */
class SosSettingUnboundSaveListener implements android.content.DialogInterface.OnClickListener
{

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // A null key matches none of the three names, because equals is called on the literal.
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

    /**
     * Both fields are mutable and no constructor sets them, so activity must be assigned before
     * onClick runs.
     */
    String key;
    SosSettingActivity activity;
}
