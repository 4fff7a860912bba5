package com.iflytek.business.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the speech engine's playback callbacks: playback began, progress, paused, playback
 * completed with a result code, and stopped.
 */
public interface SynthesizerListener extends IInterface {
    void onPlayBeginCallBack();

    void onProgressCallBack(int progress);

    void onPlayPauseCallBack();

    void onPlayCompletedCallBack(int resultCode);

    void onInterruptedCallback();

    abstract class Stub extends Binder implements SynthesizerListener {
        public Stub() {
            attachInterface(this, "com.iflytek.business.speech.SynthesizerListener");
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
