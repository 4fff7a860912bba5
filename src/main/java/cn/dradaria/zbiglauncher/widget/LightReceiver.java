package cn.dradaria.zbiglauncher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.zbiglauncher.logic.LightState;

/**
 * The torch broadcasts for the light tile: an error or "close all" turns the torch off; a notice
 * of the torch opening or closing sets the icon.
 */
final class LightReceiver extends BroadcastReceiver {
    final LightView view;

    LightReceiver(LightView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.ztemt.v5light.notify_light".equals(action)) {
            view.lightOn = "NotifyOpen".equals(intent.getStringExtra("NotifyAction"));
            view.lightState = view.lightOn ? LightState.LIGHT_ON : LightState.LIGHT_OFF;
            view.updateIcon(view.lightOn);
        } else {
            LightView.turnLightOff(view);
        }
    }
}
