package cn.dradaria.zbiglauncher.ui.settings;

import android.os.CountDownTimer;
import android.text.TextUtils;

final class SosCountdownTimer extends CountDownTimer {
    final SosActivity activity;

    public SosCountdownTimer(SosActivity activity) {
        // Ten seconds in total, with a tick every second.
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        // A non-empty callNumber runs the five-second SOS cycle. An empty or null one only sends
        // the SOS SMS.
        if (!TextUtils.isEmpty(activity.callNumber)) {
            new SosCallThenSmsTask(activity).execute(new Integer[]{0});
        } else {
            new SosSmsTask(activity).execute(new Integer[]{0});
        }
        activity.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.titleText.setClickable(false);
        // Integer division truncates, so 9400 ms left shows "9".
        String str = String.valueOf((millisUntilFinished / 1000));
        activity.titleText.setText(str);
    }
}
