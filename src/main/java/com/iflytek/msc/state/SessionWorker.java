/*
 * Runs a session's loop: it loads the parameters once, then calls process until the session is
 * exiting, exited or asked to exit. An exception ends the loop and is stored as the session error.
 * The finally block marks the session exited on every path.
 */
package com.iflytek.msc.state;

import com.iflytek.speech.SpeechError;
import com.iflytek.msc.util.SpeechLog;

import java.io.IOException;

/**
 * @brief 会话内部工作线程
 */
final class SessionWorker implements Runnable
{
	final SessionBase session;

	SessionWorker( SessionBase session )
	{
		this.session = session;
	}

	public final void run()
	{
		// 加载不变的参数
		try
		{
		   
			session.loadParams();
			while ( session.status != SessionStatus.exiting
						&& session.exitRequested == false
						&& session.status != SessionStatus.exited)
			{
				session.process();
			}
		}
		catch ( final IOException e )
		{
			e.printStackTrace();
			// An IOException is replaced by a fixed code pair rather than wrapped with its cause.
			session.error = new SpeechError( 14, 30000 );
		}
		catch ( SpeechError e )
		{
			e.printStackTrace();
			session.error = e;
		}
		catch ( InterruptedException e )
		{
			e.printStackTrace();
			session.error = new SpeechError( e );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			session.error = new SpeechError( e );
		}
		finally
		{
		    if ( session.error != null )
		    {
		        SpeechLog.log(session.getClass().toString()+" occur Error = "+session.error.toString());

		    }
		    session.markExited();
		}
	}
}
