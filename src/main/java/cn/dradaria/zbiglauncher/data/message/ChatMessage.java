/*
 * Holds one chat message: sender name, date, body, phone number, SMS id, type, phone id and a
 * received flag. Equality compares the body, phone number and date. hashCode uses only the phone
 * number and date, so messages that are equal always hash alike.
 */
package cn.dradaria.zbiglauncher.data.message;

import java.io.Serializable;
import java.util.Objects;

public final class ChatMessage implements Serializable {
	private String name;
	private String date;
	private String message;
	private String phoneNumber;
	private String smsId;
	/**
	 * A message made with the no-argument constructor counts as received; the constructors that
	 * take text set this to false.
	 */
	private boolean received = true;
	private String type;
	private int phoneId;
	private String unReadCount;

	public ChatMessage() {
	}

	/**
	 * Only reachable through the four-argument constructor, so every message built from text is
	 * marked as not received.
	 */
	private ChatMessage(String name, String date, String message) {
		this.name = name;
		this.date = date;
		this.message = message;
		this.received = false;
	}

	public ChatMessage(String name, String date, String message,
			String phoneNumber) {
		this(name, date, message);
		this.phoneNumber = phoneNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setReceived(boolean received) {
		this.received = received;
	}

	public void setPhoneId(int phoneId) {
		this.phoneId = phoneId;
	}

	public String getSmsId() {
		return this.smsId;
	}

	public void setSmsId(String smsId) {
		this.smsId = smsId;
	}

	public String getPhoneNumber() {
		return this.phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getDate() {
		return this.date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isReceived() {
		return this.received;
	}

	public int getPhoneId() {
		return this.phoneId;
	}

	@Override
	public boolean equals(Object object) {
		boolean bool = false;
		if (object == null) {
			return bool;
		} else if (object == this) {
			bool = true;
		} else if ((object instanceof ChatMessage)) {
			ChatMessage other = (ChatMessage) object;
			// A null body is compared as "", so a null body equals an empty one. The phone number
			// and date are compared null-safely but without that mapping, so null does not equal
			// "" for them.
			String str1 = this.message;
			if (str1 == null)
				str1 = "";
			String str2 = other.message;
			if (str2 == null)
				str2 = "";
			String str3 = this.phoneNumber;
			String str4 = other.phoneNumber;
			if ((str1.equals(str2)) && (Objects.equals(str3, str4))) {
				str3 = this.date;
				str4 = other.date;
				bool = Objects.equals(str3, str4);
			}
			return bool;
		}
		return bool;
	}

	@Override
	public int hashCode() {
		String str1 = this.phoneNumber;
		// The body is left out of the hash, so two messages with the same number and date but
		// different text share a hash and are told apart only by equals.
		int i = Objects.hashCode(str1);
		String str2 = this.date;
		int j = Objects.hashCode(str2);
		return j + i;
	}

	@Override
	public String toString() {
		// The phone number and smsId are joined with no separator, so "123" and "45" print as
		// "12345".
		return "ChatMsgEntity [name=" + name + ", date=" + date + ", message="
				+ message + ", isReceived=" + received + ", unReadCount="
				+ unReadCount + ", type=" + type + ", phoneNumber="
				+ phoneNumber + smsId + "]";

	}
}
