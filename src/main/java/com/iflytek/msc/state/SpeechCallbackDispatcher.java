/*
 * Relays listener calls to the main thread. Each method packs its arguments into a Message with
 * code 0 for an event, 1 for data or 2 for an error, and CallbackHandler unpacks it into the
 * wrapped listener.
 */
package com.iflytek.msc.state;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.speech.SpeechError;
import com.iflytek.speech.SpeechListener;

/**
 * @brief 回调分发器，在主线程回调
 */
public final class SpeechCallbackDispatcher implements SpeechListener
{
	final BaseRecognizer	recognizer;
	private Handler					handler;
	SpeechListener			listener	= null;

	public SpeechCallbackDispatcher( BaseRecognizer recognizer , SpeechListener listener )
	{
		this.recognizer = recognizer;
		this.listener = null;

		// Because the handler is bound to the main looper, callbacks run there whichever thread
		// calls in.
		handler = new CallbackHandler( this , Looper.getMainLooper() );
		this.listener = listener;
	}

	@Override
	public final void onEvent( int type , Bundle data )
	{
		
		// The event type travels in arg1, and arg2 is always zero.
		Message msg = handler.obtainMessage( 0 , type , 0 , data );
		handler.sendMessage( msg );
	}

	@Override
	public final void onError( SpeechError error )
	{
		
		Message msg = handler.obtainMessage( 2 , error );
		handler.sendMessage( msg );
	}

	@Override
	public final void onData( byte[] data )
	{
		
		Message msg = handler.obtainMessage( 1 , data );
		handler.sendMessage( msg );
	}
}
