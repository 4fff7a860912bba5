/*
 * Runs FlashLight requests on the handler's looper, one at a time: 0 turns the torch on, 1 turns
 * it off, and 128 releases the camera. Repeated requests are skipped by checking the current
 * state. An off request while already off only re-sends the close notification.
 */
package cn.dradaria.zbiglauncher.logic;

import android.os.Handler;
import android.os.Message;

final class LightHandler extends Handler {
	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			if (FlashLight.getState() == LightState.LIGHT_ON)
				return;
			FlashLight.turnOn();
			FlashLight.sendNotify("NotifyOpen");
			break;

		case 1:
			if (FlashLight.getState() == LightState.LIGHT_OFF) {
				FlashLight.sendNotifyLight("NotifyClose");
				return;
			}
			FlashLight.switchOff();
			FlashLight.sendNotify("NotifyClose");
			break;

		case 128:
			try {
				FlashLight.camera.release();
			} catch (CameraException ex2) {
				FlashLight.handleError(ex2);
			}
			FlashLight.sendNotify("NotifyClose");
			break;
		}

		super.handleMessage(message);
	}
}
