/*
 * Holds one session's state and drives it through a SessionWorker. startWorker sets init and runs
 * the worker either on a new thread or inline. The worker loads the parameters and calls process
 * repeatedly until stop or requestExit signals an exit, then marks the session exited. setStatus
 * makes exited final and lets exiting move only to exited. Subclasses supply the work by
 * overriding process and loadParams.
 */
package com.iflytek.msc.state;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.param.ParamMode;
import com.iflytek.param.ParamStore;
import com.iflytek.speech.SpeechError;
import com.iflytek.msc.util.SpeechLog;

import java.io.UnsupportedEncodingException;

/**
 * @brief 会话基础类
 */
public class SessionBase
{
	/**
	 * 阻塞调用最大等待时间
	 */
	protected int		maxWaitMillis	= 30000;

	protected boolean	plrEnabled		= true;

	protected String	sessionId		= null;
	protected Context	context			= null;

	private ParamStore	params			= new ParamStore();

	/**
	 * 会话结束请求
	 */
	protected volatile boolean	exitRequested	= false;

	/**
	 * 会话工作状态
	 */
	protected volatile SessionStatus	status			= SessionStatus.idle;

	protected long						statusTimestamp	= 0;
	protected int						timeoutMillis	= 20000;
	protected SpeechError	error;

	private Runnable					worker;

	/**
	 * @brief 构造方法，子类调用
	 * @param context
	 */
	public SessionBase( Context context )
	{
		error = null;
		worker = new SessionWorker( this );

		this.context = context;
		this.exitRequested = false;
	}

	/**
	 * 检测超时
	 * 
	 * @param startTime
	 * @param timeout
	 * @throws SpeechError
	 */
	public static void checkTimeout( long startTime , int timeout ) throws SpeechError
	{
		// Uses elapsedRealtime, the same clock as statusTimestamp. With startTime 1000 and timeout
		// 20000, the error is thrown once the clock passes 21000.
		long estimated = SystemClock.elapsedRealtime() - startTime;
		if ( estimated > timeout )
			throw new SpeechError( 2, 30000 );
	}

	public void stop()
	{
		// The flag is set first so that the worker loop still stops when the status is idle,
		// because requestExit leaves idle unchanged.
		exitRequested = true;
		requestExit();
	}
	
	/**
	 * 置当前的状态(公开的方法最好用同步方式)
	 * @param nextStatus:下一个状态
	 */
	protected final synchronized void setStatus( SessionStatus nextStatus )
	{
	    if ( status == SessionStatus.exited )
            return;
	    
	    if ( status == SessionStatus.exiting && nextStatus != SessionStatus.exited )
	        return;
	    
		SpeechLog.log("setStatus success=" + nextStatus );
		
		status = nextStatus;
		statusTimestamp = SystemClock.elapsedRealtime();
	}

	protected final void setParams(String str)
	{
	    params.setParams(str,ParamMode.DEFAULT);
	}
	
	protected final synchronized void requestExit()
	{
		if ( status != SessionStatus.idle )
		{			
			setStatus( SessionStatus.exiting );//退出需要完成一些清理工作,所以是先设置为 exiting 状态
		}
	}

	protected final synchronized SessionStatus getStatus()
	{
		return status;
	}

	public final ParamStore getParams()
	{
		return params;
	}

	/**
	 * \brief 启动工作线程
	 * 
	 */
	protected final void startWorker()
	{
		setStatus( SessionStatus.init );

		// crt defaults to true. When it is false, the loop runs on the caller's thread, and
		// startWorker returns only after the session is marked exited.
		if ( params.getBoolean( "crt" , true ) )
			new Thread( worker ).start();
		else
			worker.run();
	}

	protected void process() throws SpeechError ,
			UnsupportedEncodingException , InterruptedException
	{

	}

	/**
	 * @brief 标记为退出
	 */
	protected void markExited()
	{
		setStatus( SessionStatus.exited );
	}

	/**
	 * @brief 加载参数
	 */
	protected void loadParams()
	{
		timeoutMillis = params.getInt( "timeout" , timeoutMillis );
		// plr defaults to false here, which overrides the field's initial true each time the
		// parameters load.
		plrEnabled = params.getBoolean( "plr" , false );
	}
}
