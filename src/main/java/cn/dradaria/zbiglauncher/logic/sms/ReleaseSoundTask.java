/*
 * A Runnable that, when run, releases the SoundPlayer it was built with; SmsNotificationManager
 * posts one five seconds after starting a sound.
 */
package cn.dradaria.zbiglauncher.logic.sms;

final class ReleaseSoundTask implements Runnable {
	final SmsNotificationManager owner;
	final SoundPlayer player;

	ReleaseSoundTask(SmsNotificationManager owner, SoundPlayer player) {
		this.owner = owner;
		this.player = player;
	}

	@Override
	public final void run() {
		player.release();
	}
}
