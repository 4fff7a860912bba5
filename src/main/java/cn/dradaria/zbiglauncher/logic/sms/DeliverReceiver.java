/*
 * An empty broadcast receiver: onReceive does nothing with any intent it is given.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeliverReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
