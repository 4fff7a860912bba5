package cn.dradaria.zbiglauncher.ui;

import android.content.Intent;

/**
 * Opens the home screen on the 1-based page given by the "currentScreen" extra and closes the
 * trampoline.
 */
final class ScreenSlideRunnable implements Runnable {
    final ScreenSlideActivity activity;

    ScreenSlideRunnable(ScreenSlideActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("currentScreen", activity.getIntent().getIntExtra("currentScreen", 0));
        activity.startActivity(intent);
        activity.finish();
    }
}
