package com.iflytek.speech;

import android.os.Bundle;

/**
 * Stand-in for the speech SDK's listener of a recognition session: its events, data and errors.
 */
public interface SpeechListener {
    void onEvent(int type, Bundle data);

    void onData(byte[] data);

    void onError(SpeechError error);
}
