package cn.dradaria.zbiglauncher.ui.settings;

import android.os.AsyncTask;

/**
 * Starts SOS, keeps it running for five seconds off the main thread, then stops it.
 */
final class SosWaitTask extends AsyncTask {
    final SosActivity activity;

    private SosWaitTask(SosActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    SosWaitTask(SosActivity mySosActivity, byte b0) {
        this(mySosActivity);
    }

    private Void runTask() {
        SosActivity.startSos(activity);
        try {
            Thread.sleep(5000);
        } catch (Exception ie) {
        }
        SosActivity.stopSos(activity);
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
