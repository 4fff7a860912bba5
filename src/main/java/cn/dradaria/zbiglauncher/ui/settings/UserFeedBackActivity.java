/*
 * Feedback form with a content field, a contact field and a submit button wired to
 * FeedbackSubmitListener; the FeedbackHandler built in the constructor is kept in a field.
 * showSubmitResult maps result codes to toasts and closes the screen only on success. The activity
 * registers itself with ActivityHelper in onCreate and removes itself in onDestroy.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import cn.dradaria.zbiglauncher.ActivityHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.widget.settings.ToastHelper;

public class UserFeedBackActivity extends BaseActivity {

    EditText contentEdit;
    EditText contactEdit;
    private Button submitButton;
    ProgressBar progressBar;
    FeedbackSubmitTask submitTask;
    Handler handler;
    String contentText;
    String contactText;

    public UserFeedBackActivity() {
        handler = new FeedbackHandler(this);
    }

    // Shows the message for a submit result code; code 6 also closes the screen
    void showSubmitResult(int code) {
        // Codes 1 and 2 report empty content and an invalid email, 3 to 5 report network, data and
        // send failures, and 6 is success; any other code shows nothing.
        if (code == 3) {
            ToastHelper.showToast(this, getResources().getString(R.string.feedback_network_error));
        } else if (code == 4) {
            ToastHelper.showToast(this, getResources().getString(R.string.feedback_data_error));
        } else if (code == 5) {
            ToastHelper.showToast(this, getResources().getString(R.string.feedback_failed));
        } else if (code == 6) {
            ToastHelper.showToast(this, getResources().getString(R.string.feedback_success));
            finish();
        } else if (code == 1) {
            ToastHelper.showToast(this, getResources().getString(R.string.feedback_content_empty));
        } else if (code == 2) {
            ToastHelper.showToast(this, getResources().getString(R.string.feedback_email_invalid));
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_feedback_activity);
        ActivityHelper.getInstance();
        ActivityHelper.addActivity(this);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        contactEdit = (EditText) findViewById(R.id.contact_edit);
        submitButton = (Button) findViewById(R.id.submit_button);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    protected void onDestroy() {
        ActivityHelper.getInstance();
        ActivityHelper.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Back finishes the activity here and is still passed on to the default handling, whose result
     * is returned.
     */
    public boolean onKeyDown(int keycode, KeyEvent keyevent) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keycode, keyevent);
    }
}
