package cn.dradaria.zbiglauncher.tts;

import com.iflytek.business.speech.EngineReadyListener;

/**
 * Callback passed when speak() rebuilds a released synthesizer. onEngineReady() registers the playback
 * listener again.
 */
final class TtsFallbackCallback implements EngineReadyListener {

	final TtsService service;

	TtsFallbackCallback(TtsService ttsService) {
		service = ttsService;
	}

	@Override
	public final void onEngineReady() {
		service.synthesizer.setSynthesizerListener(service.listener);
	}
}
