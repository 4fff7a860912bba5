package com.iflytek.business.speech;

/**
 * Stand-in for the speech-engine client's "engine ready" callback.
 */
public interface EngineReadyListener {
    void onEngineReady();
}
