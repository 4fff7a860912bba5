package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

class TtsSetActivity$2 implements android.view.View.OnClickListener {

    final TtsSetActivity activity;

    TtsSetActivity$2(TtsSetActivity ttssetactivity) {
        activity = ttssetactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
