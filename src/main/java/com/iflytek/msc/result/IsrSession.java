/*
 * Starts a recognition session by reporting the begin event and then handing the context, both
 * parameter sets, the shared data queue and the listener to the session client.
 */
package com.iflytek.msc.result;

import android.content.Context;

import com.iflytek.speech.SpeechError;
import com.iflytek.msc.util.EventReporter;
import com.iflytek.msc.state.SessionStatus;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @brief 识别会话
 */
public final class IsrSession extends BaseIsrSession
{
	public IsrSession(ConcurrentLinkedQueue dataQueue,Context context)
	{
	    super(dataQueue,context);
	}

	@Override
	final void beginSession() throws SpeechError, UnsupportedEncodingException
	{
		EventReporter.report( "QISRSessionBegin" , null );
		
		sessionClient.begin( context , sessionParams , getParams() , dataQueue ,
				sessionListener );
		
		// The status moves to stoprecord only if begin returns without throwing; a SpeechError or
		// encoding failure from begin leaves it unchanged.
		setStatus(SessionStatus.stoprecord);
	}
}
