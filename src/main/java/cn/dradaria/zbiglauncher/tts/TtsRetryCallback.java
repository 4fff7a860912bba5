package cn.dradaria.zbiglauncher.tts;

import com.iflytek.business.speech.m;

/**
 * Callback passed when the service is constructed. a() registers the service's playback listener
 * on the synthesizer.
 */
final class TtsRetryCallback implements m {

	final TtsService service;

	TtsRetryCallback(TtsService ttsService) {
		service = ttsService;
	}

	@Override
	public final void a() {
		service.synthesizer.a(service.listener);
	}
}
