package com.iflytek.speech;

/**
 * Stand-in for the speech SDK's error (the SDK is not on this host): an error type and code, or
 * the exception that caused it.
 */
public class SpeechError extends Exception {
    private final int type;
    private final int code;

    public SpeechError(int type, int code) {
        super("speech error " + type + "/" + code);
        this.type = type;
        this.code = code;
    }

    public SpeechError(Throwable cause) {
        super(cause);
        this.type = 0;
        this.code = 0;
    }

    @Override
    public String toString() {
        return "SpeechError(" + type + ", " + code + "): " + getMessage();
    }
}
