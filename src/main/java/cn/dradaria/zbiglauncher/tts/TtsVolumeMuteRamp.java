/*
 * Drives the controller's stream down to zero on a background thread, checking after each pause
 * whether the new level took effect. VolumeController.startRamp starts it and interrupts it when a
 * newer ramp begins.
 */
package cn.dradaria.zbiglauncher.tts;

import cn.dradaria.zbiglauncher.util.Logger;

/**
 * Sets the stream to 0 every 300 ms until it reads 0. An interrupt ends it.
 */
final class TtsVolumeMuteRamp implements Runnable {

	final int targetVolume;
	boolean done;
	final VolumeController owner;

	TtsVolumeMuteRamp(final VolumeController volumeController) {
		this.owner = volumeController;
		this.targetVolume = 0;
		this.done = false;
	}

	@Override
	public final void run() {
		Logger.log("run ");
		while (!this.done) {
			owner.setTtsVolume(targetVolume);
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
				return;
			}
			int currentValue = owner.getTtsVolume();
			Logger.log("startThread2ConvertTtsVolume---> currentValue=" + currentValue + ",wantValue =" + targetVolume);
			// If the stream never reads 0, the loop keeps going until its thread is interrupted.
			if (targetVolume == currentValue) {
				this.done = true;
			}
		}
	}
}
