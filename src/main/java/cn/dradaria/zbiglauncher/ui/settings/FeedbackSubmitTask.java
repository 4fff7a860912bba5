/*
 * Runs feedback submission off the main thread and hands the integer result back through a
 * Handler. doInBackground trims the content and contact fields into the activity and validates
 * them, and it submits only if validation returns 0. onPostExecute wraps the result in a message
 * with code 1, which FeedbackHandler unpacks.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

import cn.dradaria.zbiglauncher.logic.settings.FeedbackSubmitter;

final class FeedbackSubmitTask extends AsyncTask {
    final UserFeedBackActivity activity;
    private Context context;
    private Handler handler;
    private ProgressBar progressBar;

    public FeedbackSubmitTask(UserFeedBackActivity userFeedBackActivity, Context context, Handler handler, ProgressBar progressBar) {
        super();
        this.activity = userFeedBackActivity;
        this.context = context;
        this.handler = handler;
        this.progressBar = progressBar;
    }

    /**
     * Feedback submitter
     */
    private int submitFeedback() {
        activity.contentText = activity.contentEdit.getText().toString().trim();
        activity.contactText = activity.contactEdit.getText().toString().trim();
        // A nonzero code here skips submission and becomes the task's result unchanged, so input
        // errors and submit outcomes share one integer channel.
        int checkResult = FeedbackSubmitter.checkFeedbackInput(activity.contentText, activity.contactText);
        PackageManager pm = activity.getPackageManager();
        PackageInfo info = null;
        try {
            // Flags 0 asks only for basic package data, and the version name from it is sent with
            // the feedback.
            info = pm.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (checkResult == 0) {
            checkResult = FeedbackSubmitter.submitFeedback(activity.getPackageName(), activity.contentText, activity.contactText, info.versionName);
        }
        return checkResult;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return submitFeedback();
    }

    @Override
    protected final void onPostExecute(Object resultCode) {
        Integer result = (Integer) resultCode;
        Message msg = new Message();
        msg.obj = result;
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Progress values must be published as an Integer array, and only the first element is
        // shown.
        int progress = ((Integer[]) values)[0];
        progressBar.setProgress(progress);
    }
}
