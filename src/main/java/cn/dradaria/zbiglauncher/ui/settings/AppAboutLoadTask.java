/*
 * Runs AppAboutActivity.getUpdateInfo off the main thread and hands the resulting Map to the given
 * Handler as a message with what 1, the code AppAboutHandler accepts. Published progress values
 * move the given progress bar.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import java.util.Map;

final class AppAboutLoadTask extends AsyncTask
{

    protected final Object doInBackground(Object aobj[])
    {
        return AppAboutActivity.getUpdateInfo();
    }

    protected final void onPostExecute(Object obj)
    {
        // A null result is still sent, but AppAboutHandler ignores messages whose obj is null, so
        // the progress bar and dialog stay up.
        Map map = (Map)obj;
        Message message = new Message();
        message.obj = map;
        message.what = 1;
        handler.sendMessage(message);
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        // Only the first published value is used as the bar's progress.
        progressBar.setProgress(((Integer[])aobj)[0].intValue());
    }

    private Handler handler;
    private ProgressBar progressBar;
    private Context context;
    final AppAboutActivity activity;

    public AppAboutLoadTask(AppAboutActivity appaboutactivity, Context context1, Handler handler1, ProgressBar progressbar)
    {
        activity = appaboutactivity;
        context = context1;
        handler = handler1;
        progressBar = progressbar;
    }
}
