package com.iflytek.business.speech;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Stand-in for the client of the speech-engine app (the engine itself is another app on the
 * phone). It hands the text to Android's own TextToSpeech and calls the callbacks as the engine
 * would: m.a() once the engine is ready, then the SynthesizerListener's begin, completed and
 * interrupted calls for each utterance.
 */
public class j {
    private final TextToSpeech tts;

    public j(Context context, final m readyCallback, Intent params) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    readyCallback.a();
                }
            }
        });
    }

    /** Sets the playback callbacks. */
    public void a(final SynthesizerListener listener) {
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            public void onStart(String utteranceId) {
                listener.a();
            }

            public void onDone(String utteranceId) {
                listener.b(0);
            }

            public void onError(String utteranceId) {
                listener.b(TextToSpeech.ERROR);
            }

            public void onError(String utteranceId, int errorCode) {
                listener.b(errorCode);
            }

            public void onStop(String utteranceId, boolean interrupted) {
                listener.onInterruptedCallback();
            }
        });
    }

    /** Speaks the text, replacing what is being spoken. */
    public void a(String text, Intent params) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    /** Stops speaking. */
    public void a() {
        tts.stop();
    }

    /** Whether it is speaking. */
    public boolean b() {
        return tts.isSpeaking();
    }

    /** Lets the engine go. */
    public void c() {
        tts.shutdown();
    }
}
