package cn.dradaria.zbiglauncher.data.message;

import java.io.Serializable;

public final class SmsInfo implements Serializable {
	private boolean selected = true;
	private String name;
	private String phoneNumber;
	private String date;
	private String folder;
	private String subject;
	private String snippet;
	private int type;
	private int unreadCount;

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public String getDate() {
		return date;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getFolder() {
		return this.folder;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getName() {
		return this.name;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public int getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}
}
