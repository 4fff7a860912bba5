package com.iflytek.msc.state;

/**
 * 会话状态
 */
public enum SessionStatus
{
	/**
	 * 空闲
	 */
	idle ,

	/**
	 *初始化 
	 */
	init ,
	start,
	/**
	 * 录音状态
	 */
	recording ,
	
	/**
	 * IsrSession sets this right after the session begins.
	 */
	stoprecord,
	
	/**
	 * 等待结果返回
	 */
	waitresult ,
	/**
	 * session requested exit
	 */
	exiting ,
	/**
	 * session has exited
	 */
	exited;
}
