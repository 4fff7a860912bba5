package cn.dradaria.zbiglauncher.tts;

import com.iflytek.business.speech.EngineReadyListener;

/**
 * Callback passed when the service is constructed. onEngineReady() registers the service's playback listener
 * on the synthesizer.
 */
final class TtsRetryCallback implements EngineReadyListener {

	final TtsService service;

	TtsRetryCallback(TtsService ttsService) {
		service = ttsService;
	}

	@Override
	public final void onEngineReady() {
		service.synthesizer.setSynthesizerListener(service.listener);
	}
}
