/*
 * Receives the location fix result and logs it, then posts a SosStatusUpdater so that the
 * activity's tip text and SOS switch change on the UI thread.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import cn.dradaria.zbiglauncher.logic.settings.LocationResultListener;
import cn.dradaria.zbiglauncher.util.Logger;

final class SosStatusCallback implements LocationResultListener {
    final SosSettingActivity activity;

    SosStatusCallback(SosSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFixedPositionResult(boolean success) {
        Logger.logTag("SosSettingActivity", "onReceive->isSuccess:" + success);
        activity.runOnUiThread(new SosStatusUpdater(this, success));
    }
}
