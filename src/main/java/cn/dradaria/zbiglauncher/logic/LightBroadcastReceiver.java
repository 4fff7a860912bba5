/*
 * On the shutdown broadcast, closes the torch if it is on and calls
 * SmsApplicationProxy.restoreDefaultSms. For other actions only SoundPlayer.prepare runs, and its
 * body is empty.
 */
package cn.dradaria.zbiglauncher.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.zbiglauncher.logic.sms.SmsApplicationProxy;

public class LightBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent){
        SoundPlayer.prepare();
        if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            if (FlashLight.isOn()) {
                FlashLight.close();
            }
            SmsApplicationProxy.restoreDefaultSms(context);
        }
    }
}
