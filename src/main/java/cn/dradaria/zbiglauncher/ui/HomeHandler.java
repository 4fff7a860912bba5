/*
 * Runs on the handler's thread and turns message code 1 into a refresh of the home screens; any
 * other code is ignored. LauncherDBObserver sends that code on each change.
 */
package cn.dradaria.zbiglauncher.ui;

import android.os.Handler;
import android.os.Message;

import cn.dradaria.zbiglauncher.util.Logger;

final class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 1:
                Logger.log(HomeActivity.simpleName, "HANDLE_MESSAGE_RELOAD_SCREEN reload");
                activity.refreshScreens();
                break;
        }
    }
}
