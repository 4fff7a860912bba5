package cn.dradaria.zbiglauncher.ui.settings;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener
{

    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            break;

        case 2131230990: 
            System.out.println("========");
            activity.progressBar.setVisibility(0);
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
