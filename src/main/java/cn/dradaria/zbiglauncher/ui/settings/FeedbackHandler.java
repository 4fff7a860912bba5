/*
 * Receives the submit result that FeedbackSubmitTask posts as message code 1 with an Integer
 * payload, hides the activity's progress bar, and passes the code on to showSubmitResult.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FeedbackHandler extends Handler {
    final UserFeedBackActivity activity;

    FeedbackHandler(UserFeedBackActivity userFeedBackActivity) {
        super();
        this.activity = userFeedBackActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1 && message.obj != null) {
            int result = (Integer) message.obj;
            activity.progressBar.setVisibility(View.GONE);
            activity.showSubmitResult(result);
        }
    }
}
