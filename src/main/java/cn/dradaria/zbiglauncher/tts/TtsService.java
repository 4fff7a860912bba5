/*
 * Wraps one process-wide speech synthesizer that the TTS helpers speak through. getInstance
 * creates the service lazily with double-checked locking, but only once the tts_installed pref is
 * 1. Construction starts the synthesizer with a callback that attaches TtsPlaybackListener when
 * the engine is ready. speak, stop and release all act on the synthesizer field, which release
 * clears and speak rebuilds.
 */
package cn.dradaria.zbiglauncher.tts;

import android.content.Context;
import android.content.Intent;

import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

import com.iflytek.business.speech.SynthesizerListener;
import com.iflytek.business.speech.EngineReadyListener;
import com.iflytek.business.speech.SpeechSynthesizer;

public class TtsService {
    static Context appContext;
    private static TtsService instance;
    SynthesizerListener.Stub listener;
    SpeechSynthesizer synthesizer;

    private TtsService(Context context) {
        listener = new TtsPlaybackListener(this);
        Logger.log("init TtsService");
        Intent startIntent = new Intent();
        startIntent.putExtra("service_log_enable", true);
        EngineReadyListener callback = new TtsRetryCallback(this);
        synthesizer = new SpeechSynthesizer(context.getApplicationContext(), callback, startIntent);
    }

    public static TtsService getInstance(Context context) {
        // Stored on every call, before any check, so the listener uses whichever context came
        // last. The null check below runs only while no instance exists.
        appContext = context;
        if (instance == null) {
            synchronized (TtsService.class) {
                if (instance == null) {
                    if (context == null) {
                        throw new RuntimeException("context can not be null");
                    }
                    // If the pref is not 1, no instance is made and null is returned; a later call
                    // tries again.
                    if (PrefsUtils.getIntPref(context, "tts_installed", 0) == 1) {
                        instance = new TtsService(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing after release(), while no synthesizer is held.
     */
    public final void stop() {
        if (synthesizer != null && synthesizer.isSpeaking()) {
            synthesizer.stop();
        }
    }

    public final void speak(Context context, String str) {
        Intent speakIntent = new Intent();
        speakIntent.putExtra("type", 4097);
        speakIntent.putExtra("speak_text_content", str);
        String content = speakIntent.getStringExtra("speak_text_content");
        // After release() has nulled the synthesizer, this call rebuilds it with the fallback
        // callback and returns without speaking str.
        if (synthesizer != null) {
            synthesizer.speak(content, speakIntent);
            return;
        }
        Intent startIntent = new Intent();
        startIntent.putExtra("service_log_enable", true);
        EngineReadyListener callback = new TtsFallbackCallback(this);
        synthesizer = new SpeechSynthesizer(context.getApplicationContext(), callback, startIntent);
    }

    /**
     * The singleton itself stays; the next speak() builds a new synthesizer.
     */
    public final void release() {
        if (synthesizer != null) {
            synthesizer.destroy();
            synthesizer = null;
        }
    }
}
