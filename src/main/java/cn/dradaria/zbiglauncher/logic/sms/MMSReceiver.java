/*
 * A broadcast receiver whose constructor only calls the base constructor and whose onReceive does
 * nothing with the intent.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public class MMSReceiver extends BroadcastReceiver {

	public MMSReceiver() {
        super();
    }

	  @Override
	  public void onReceive(Context context, Intent intent) {
	  }

}
