/*
 * Opens a TTS entry's download address with an ACTION_VIEW intent, then closes the activity's
 * update dialog.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.dradaria.zbiglauncher.tts.TtsEntry;

class TtsDownloadListener implements android.view.View.OnClickListener {

    final TtsSetActivity activity;
    final TtsEntry ttsInfo;

    TtsDownloadListener(TtsSetActivity ttssetactivity, TtsEntry ttsentry) {
        activity = ttssetactivity;
        ttsInfo = ttsentry;
    }

    public void onClick(View view) {
        // The entry's content is appended to a fixed base address to form the page.
        String url = "http://platform.server.example/app/apk/beanApp/Ffly/" + ttsInfo.content;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        // The null check skips dismissing when the dialog is already gone.
        if (activity.updateDialog != null) {
            activity.updateDialog.dismiss();
            activity.updateDialog = null;
        }
    }
}
