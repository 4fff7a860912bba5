package cn.dradaria.zbiglauncher.ui.settings;

import android.os.AsyncTask;

/**
 * Calls the SOS number on a background thread, then finishes the activity on the main thread.
 */
final class SosCallTask extends AsyncTask {
    final SosActivity activity;

    SosCallTask(SosActivity mySosActivity) {
        super();
        activity = mySosActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        activity.callSosNumber();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.finish();
    }
}
