/*
 * Fetches the new-version map in the background and posts it to the given Handler as message code
 * 1. TtsSetHandler then hides the progress UI and passes the map to handleUpdateResult.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class TtsLoadTask extends AsyncTask {
    final TtsSetActivity activity;
    private Context context;
    private Handler handler;

    public TtsLoadTask(TtsSetActivity ttsSetActivity, Context context, Handler handler) {
        super();
        activity = ttsSetActivity;
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        // Whatever this returns, null included, is posted unchanged, and the handler ignores a
        // null payload.
        return TtsSetActivity.getNewVersionMap();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Map map = (Map) obj;
        Message msg = new Message();
        msg.obj = map;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    protected final void onProgressUpdate(Object[] objArr) {
        int progress = ((Integer[]) objArr)[0];
        activity.progressBar.setProgress(progress);
    }
}
