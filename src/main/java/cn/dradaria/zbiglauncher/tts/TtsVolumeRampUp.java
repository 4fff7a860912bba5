package cn.dradaria.zbiglauncher.tts;

import cn.dradaria.zbiglauncher.util.Logger;

/**
 * Reapplies the scaled volume every 300 ms until the stream reads the target. It keeps looping
 * while the target is never reached.
 */
final class TtsVolumeRampUp implements Runnable {

	boolean done;
	final VolumeController owner;

	int targetVolume;

	TtsVolumeRampUp(final VolumeController volumeController) {
		this.owner = volumeController;
		// The target is fixed here. Later setDefaultRingVolume calls change applyScaledVolume but
		// not this value.
		this.targetVolume = owner.defaultRingVolume * owner.maxStreamVolume / owner.maxRingVolume;
		this.done = false;
	}

	@Override
	public final void run() {
		Logger.log("run ");
		while (!done) {
			owner.applyScaledVolume();
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			int currentValue = owner.getTtsVolume();
			String content = "startThread2ConvertTtsVolume---> currentValue=" + currentValue + ",wantValue =" + targetVolume;
			Logger.log(content);
			if (targetVolume == currentValue) {
				done = true;
			}
		}
	}
}
