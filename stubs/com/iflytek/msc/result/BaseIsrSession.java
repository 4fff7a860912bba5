package com.iflytek.msc.result;

import android.content.Context;

import com.iflytek.msc.state.SessionBase;
import com.iflytek.param.ParamStore;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the speech SDK's base of a recognition session: the session's client, parameters,
 * audio queue and listener. The client is the SDK's native recognition engine, which is not on
 * this host: beginning a session with it fails with a SpeechError.
 */
public abstract class BaseIsrSession extends SessionBase {
    protected SessionClient sessionClient = new SessionClient();
    protected String sessionParams;
    protected ConcurrentLinkedQueue dataQueue;
    protected SpeechListener sessionListener;

    public BaseIsrSession(ConcurrentLinkedQueue dataQueue, Context context) {
        super(context);
        this.dataQueue = dataQueue;
    }

    abstract void beginSession() throws SpeechError, UnsupportedEncodingException;

    /** The engine's client. */
    protected static class SessionClient {
        void begin(Context context, String params, ParamStore store, ConcurrentLinkedQueue queue,
                SpeechListener listener) throws SpeechError, UnsupportedEncodingException {
            throw new SpeechError(new UnsupportedOperationException("no speech engine on this host"));
        }
    }
}
