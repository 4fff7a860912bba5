/*
 * Carries one conversation summary for a message list: thread id, snippet, title, phone number,
 * time, box type, message count and phone id. Time, box type and message count are kept as the
 * strings they are given, so any formatting must happen before they are set. Values are stored
 * without checks, and getters return them exactly as set.
 */
package cn.dradaria.zbiglauncher.data.message;

import java.io.Serializable;

public final class SmsInfo implements Serializable {
	/**
	 * Every new instance starts as selected.
	 */
	private boolean selected = true;
	private String snippet;
	private String phoneNumber;
	private String title;
	private String time;
	private String boxType;
	private String messageCount;
	private int phoneId;
	/**
	 * Stays 0 until setThreadId is called, so a summary that was never filled in reports thread 0.
	 */
	private int threadId;

	public int getThreadId() {
		return threadId;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}

	public String getTitle() {
		return title;
	}

	public void setBoxType(String boxType) {
		this.boxType = boxType;
	}

	public void setPhoneId(int phoneId) {
		this.phoneId = phoneId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return this.time;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getSnippet() {
		return this.snippet;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPhoneId() {
		return phoneId;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}
}
