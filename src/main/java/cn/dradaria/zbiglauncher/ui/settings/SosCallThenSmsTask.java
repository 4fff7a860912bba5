package cn.dradaria.zbiglauncher.ui.settings;

import android.os.AsyncTask;

/**
 * Calls the SOS number, waits five seconds off the main thread, then sends the SOS SMS.
 */
final class SosCallThenSmsTask extends AsyncTask {
    final SosActivity activity;

    SosCallThenSmsTask(SosActivity activity) {
        super();
        this.activity = activity;
    }

    private Void runTask() {
        activity.callSosNumber();
        try {
            Thread.sleep(5000);
        } catch (Exception ie) {
        }
        activity.sendSosSms();
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return runTask();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        activity.finish();
    }
}
