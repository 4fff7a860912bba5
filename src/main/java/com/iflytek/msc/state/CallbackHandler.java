/*
 * Runs on the main looper and turns the dispatcher's message codes back into listener calls. Code
 * 0 is an event, with the type in arg1 and a Bundle in obj; 1 is a byte array; 2 is a SpeechError.
 */
package com.iflytek.msc.state;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.speech.SpeechError;
import com.iflytek.msc.util.SpeechLog;

/**
 * @brief 回调消息处理器
 */
final class CallbackHandler extends Handler
{
	final SpeechCallbackDispatcher	dispatcher;

	CallbackHandler( SpeechCallbackDispatcher dispatcher , Looper mainLooper )
	{
		super( mainLooper );
		this.dispatcher = dispatcher;
	}

	public final void handleMessage( Message msg )
	{
		// A message that arrives while the listener is null is dropped, and the base handler does
		// not see it either.
		if ( dispatcher.listener != null )
		{
			SpeechLog.log("SpeechListener onMsg = " + msg.what );

			switch ( msg.what )
			{

				case 0 :
					dispatcher.listener.onEvent( msg.arg1 , ( Bundle ) msg.obj );
					break;
				case 1 :
					dispatcher.listener.onData( ( byte[] ) msg.obj );
					break;

				case 2 :
					dispatcher.listener.onError( ( SpeechError ) msg.obj );
					break;
				default :
					break;
			}
			super.handleMessage( msg );
		}
	}
}
