/*
 * Consumes the version map that TtsLoadTask posts as message code 1. It clears the progress bar
 * and any open progress dialog before handing the map to handleUpdateResult.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

final class TtsSetHandler extends Handler {
    final TtsSetActivity activity;

    TtsSetHandler(TtsSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // A null map is dropped here, so the progress bar stays visible.
        if (message.what == 1 && message.obj != null) {
            activity.progressBar.setVisibility(View.GONE);
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                TtsSetActivity.dismissProgress(activity);
            }
            Map map = (Map) message.obj;
            activity.handleUpdateResult(map);
        }
    }
}
