/*
 * Starts a feedback submission when the submit button is clicked: it shows the activity's progress
 * bar and runs a new FeedbackSubmitTask given the activity, its handler and that progress bar.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

import cn.dradaria.zbiglauncher.R;

class FeedbackSubmitListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            break;

        case R.id.submit_button: 
            System.out.println("========");
            activity.progressBar.setVisibility(View.VISIBLE);
            // The task is stored in activity.submitTask, and each click replaces the stored
            // reference with a new task.
            activity.submitTask = new FeedbackSubmitTask(activity, activity, activity.handler, activity.progressBar);
            activity.submitTask.execute(new Void[0]);
            break;
        }
    }

    final UserFeedBackActivity activity;

    FeedbackSubmitListener(UserFeedBackActivity userfeedbackactivity)
    {
        activity = userfeedbackactivity;
    }
}
