/*
 * Base for recognizer front ends that holds a parameter store, an Android context and the current
 * session. isIdle and stopSession both accept a null session. Construction resets the shared
 * environment context and the parameters to defaults while holding the lock.
 */
package com.iflytek.msc.state;

import android.content.Context;

import com.iflytek.env.SpeechEnvironment;
import com.iflytek.param.ParamMode;
import com.iflytek.param.ParamStore;
import com.iflytek.msc.util.SpeechLog;

/**
 * @brief 算法会话基类
 */
public abstract class BaseRecognizer
{
	protected ParamStore	params			= new ParamStore();
	
	public Context				context			= null;

	protected Object	lock			= new Object();

	public volatile SessionBase	session			= null;

	protected BaseRecognizer()
	{
		synchronized ( lock )
		{
			SpeechEnvironment.setContext( ( Context ) null );
			params.setParams( null , ParamMode.DEFAULT );
			context = null;
		}
	}

	public final boolean isIdle()
	{
		// A session counts as idle when it is absent, idle or exited; init through exiting count
		// as busy. getStatus is read twice, so a change between the reads can be seen.
		return session == null || session.getStatus() == SessionStatus.idle
				|| session.getStatus() == SessionStatus.exited;
	}

	public final ParamStore getParams()
	{
		return params;
	}

	/**
	 * 停止会话
	 */
	public void stopSession()
	{
	    if(session!=null)
	        session.stop(); 
	}

	@Override
	protected void finalize() throws Throwable
	{
		
		SpeechLog.log(getClass().toString() + " finalize called" );
		super.finalize();
	}
}
