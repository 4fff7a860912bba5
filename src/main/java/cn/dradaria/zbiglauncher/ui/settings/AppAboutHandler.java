/*
 * Turns an update-check result, delivered as a message with what 1 and a Map in obj, into UI
 * changes on AppAboutActivity, whose fields it reads and writes directly.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

final class AppAboutHandler extends Handler
{

    public final void handleMessage(Message message)
    {
        if (message.what == 1 && message.obj != null)
        {
            activity.progressBar.setVisibility(View.GONE);
            if (activity.progressDialog != null)
            {
                activity.progressDialog.dismiss();
            }
            Map map = (Map)message.obj;
            // The checking flag picks the manual path, which then clears it; automatic results
            // leave the flag untouched.
            if (activity.checking)
            {
                activity.onUpdateChecked(map);
                activity.checking = false;
            } else
            {
                activity.onAutoUpdateChecked(map);
            }
        }
    }

    final AppAboutActivity activity;

    AppAboutHandler(AppAboutActivity appaboutactivity)
    {
        activity = appaboutactivity;
    }
}
