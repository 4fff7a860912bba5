package cn.dradaria.zbiglauncher.tts;

import android.content.Context;

import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

public final class TtsPlayer {

	/**
	 * Speaks at the current volume. Does nothing when no service exists because TTS is not
	 * installed. Errors from speak are printed, not rethrown.
	 */
	public static void speak(final Context context, final String content) {
		TtsService service = TtsService.getInstance(context);
		Logger.log("TTSPlayer------ssTtsPlay");
		if (service != null) {
			try {
				service.speak(context, content);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Speaks only when tts_installed and the launcher switch's pref tts_launcher are 1.
	 */
	public static void speakIfEnabled(final Context context, final String content) {
		speakIfEnabled(context, "tts_launcher", content);
	}

	/**
	 * Speaks only when tts_installed and the given switch's pref are 1. Raises the volume first;
	 * the play-completion callback restores it.
	 */
	public static void speakIfEnabled(final Context context, final String switchPref, final String content) {
		if (PrefsUtils.getIntPref(context, "tts_installed", 0) == 1 && PrefsUtils.getIntPref(context, switchPref, 0) == 1) {
			VolumeController.getInstance(context).convertTtsVolumeFromMenu();
			TtsService service = TtsService.getInstance(context);
			if (service != null) {
				try {
					service.speak(context, content);
				} catch (Exception e) {
					e.printStackTrace();
					// No completion callback follows a failed speak, so the raise is undone here.
					VolumeController.getInstance(context).restoreTtsVolumeFromMenu();
				}
			}
		}
	}
}
