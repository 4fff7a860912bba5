package cn.dradaria.zbiglauncher.tts;

import cn.dradaria.zbiglauncher.util.Logger;

/**
 * Reapplies the target volume every 300 ms until the stream reads it. An interrupt ends it.
 */
final class TtsVolumeRampUp implements Runnable {

	boolean done;
	final VolumeController owner;

	int targetVolume;

	TtsVolumeRampUp(final VolumeController volumeController) {
		this.owner = volumeController;
		// The target is fixed here, and the loop applies this value, so later setDefaultRingVolume
		// calls do not change it.
		this.targetVolume = owner.defaultRingVolume * owner.maxStreamVolume / owner.maxRingVolume;
		this.done = false;
	}

	@Override
	public final void run() {
		Logger.log("run ");
		while (!done) {
			owner.setTtsVolume(targetVolume);
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
				return;
			}
			int currentValue = owner.getTtsVolume();
			Logger.log("startThread2ConvertTtsVolume---> currentValue=" + currentValue + ",wantValue =" + targetVolume);
			if (targetVolume == currentValue) {
				done = true;
			}
		}
	}
}
