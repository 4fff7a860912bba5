package com.iflytek.msc.util;

/**
 * Stand-in for the speech SDK's event reporter, which tells its maker's servers of session events.
 * Nothing is sent; the event is only logged.
 */
public final class EventReporter {
    public static void report(String event, Object extra) {
        SpeechLog.log("event " + event + " " + extra);
    }
}
