package com.iflytek.business.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for the speech engine's playback callbacks: a() playback began, a(int) progress,
 * b() paused, b(int) playback completed with a result code, onInterruptedCallback() stopped.
 */
public interface SynthesizerListener extends IInterface {
    void a();

    void a(int progress);

    void b();

    void b(int resultCode);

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
