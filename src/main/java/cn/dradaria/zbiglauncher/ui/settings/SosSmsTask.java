package cn.dradaria.zbiglauncher.ui.settings;

import android.os.AsyncTask;

/**
 * Sends the SOS SMS on a background thread, then finishes the activity on the main thread.
 */
final class SosSmsTask extends AsyncTask {
    final SosActivity activity;

    SosSmsTask(SosActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        activity.sendSosSms();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.finish();
    }
}
