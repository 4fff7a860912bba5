package com.iflytek.business.speech;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Stand-in for the client of the speech-engine app (the engine itself is another app on the
 * phone). It hands the text to Android's own TextToSpeech and calls the callbacks as the engine
 * would: EngineReadyListener.onEngineReady() once the engine is ready, then the SynthesizerListener's begin, completed and
 * interrupted calls for each utterance.
 */
public class SpeechSynthesizer {
    private final TextToSpeech tts;

    public SpeechSynthesizer(Context context, final EngineReadyListener readyCallback, Intent params) {
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    readyCallback.onEngineReady();
                }
            }
        });
    }

    /** Sets the playback callbacks. */
    public void setSynthesizerListener(final SynthesizerListener listener) {
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            public void onStart(String utteranceId) {
                listener.onPlayBeginCallBack();
            }

            public void onDone(String utteranceId) {
                listener.onPlayCompletedCallBack(0);
            }

            public void onError(String utteranceId) {
                listener.onPlayCompletedCallBack(TextToSpeech.ERROR);
            }

            public void onError(String utteranceId, int errorCode) {
                listener.onPlayCompletedCallBack(errorCode);
            }

            public void onStop(String utteranceId, boolean interrupted) {
                listener.onInterruptedCallback();
            }
        });
    }

    /** Speaks the text, replacing what is being spoken. */
    public void speak(String text, Intent params) {
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    /** Stops speaking. */
    public void stop() {
        tts.stop();
    }

    /** Whether it is speaking. */
    public boolean isSpeaking() {
        return tts.isSpeaking();
    }

    /** Lets the engine go. */
    public void destroy() {
        tts.shutdown();
    }
}
