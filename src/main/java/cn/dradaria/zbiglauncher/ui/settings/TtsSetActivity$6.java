package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

class TtsSetActivity$6 implements android.view.View.OnClickListener {

    final TtsSetActivity activity;

    TtsSetActivity$6(TtsSetActivity ttssetactivity) {
        activity = ttssetactivity;
    }

    public void onClick(View view) {
        if (activity.updateDialog != null) {
            activity.updateDialog.dismiss();
            activity.updateDialog = null;
        }
    }
}
