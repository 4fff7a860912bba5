package cn.dradaria.zbiglauncher.tts;

import com.iflytek.business.speech.m;

/**
 * Callback passed when speak() rebuilds a released synthesizer. a() registers the playback
 * listener again.
 */
final class TtsFallbackCallback implements m {

	final TtsService service;

	TtsFallbackCallback(TtsService ttsService) {
		service = ttsService;
	}

	@Override
	public final void a() {
		service.synthesizer.a(service.listener);
	}
}
