/*
 * Links the speech engine's playback callbacks to the volume controller. When a playback finishes,
 * the volume raised before speaking is put back, and the ring and TTS levels are logged.
 */
package cn.dradaria.zbiglauncher.tts;

import cn.dradaria.zbiglauncher.util.Logger;

import com.iflytek.business.speech.SynthesizerListener;

/**
 * Receives synthesizer callbacks. Only onPlayCompletedCallBack acts; the others are empty.
 */
class TtsPlaybackListener extends SynthesizerListener.Stub {

	final TtsService service;

	TtsPlaybackListener(TtsService service_) {
		this.service = service_;
	}

	@Override
	public final void onPlayBeginCallBack() {
	}

	@Override
	public final void onProgressCallBack(int progress) {
	}

	@Override
	public final void onPlayPauseCallBack() {
	}

	@Override
	public final void onPlayCompletedCallBack(int resultCode) {
		Logger.log("TtsService------onPlayCompletedCallBack");
		// The context comes from the static field that TtsService.getInstance overwrites on each
		// call. The restore does nothing unless a menu raise is pending.
		VolumeController controller = VolumeController.getInstance(service.appContext);
		controller.restoreTtsVolumeFromMenu();
		controller.logVolumes();
	}

	@Override
	public void onInterruptedCallback() {
	}
}
