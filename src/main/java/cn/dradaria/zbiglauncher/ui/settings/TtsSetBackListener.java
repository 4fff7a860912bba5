/*
 * Finishes the TTS settings activity when its back view is clicked, closing that screen.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

class TtsSetBackListener implements android.view.View.OnClickListener {

    final TtsSetActivity activity;

    TtsSetBackListener(TtsSetActivity ttssetactivity) {
        activity = ttssetactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
