/*
 * Closes the activity's update dialog on click and clears the field, so a later click here or on
 * download finds null and skips it.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

class TtsUpdateCancelListener implements android.view.View.OnClickListener {

    final TtsSetActivity activity;

    TtsUpdateCancelListener(TtsSetActivity ttssetactivity) {
        activity = ttssetactivity;
    }

    public void onClick(View view) {
        if (activity.updateDialog != null) {
            activity.updateDialog.dismiss();
            activity.updateDialog = null;
        }
    }
}
