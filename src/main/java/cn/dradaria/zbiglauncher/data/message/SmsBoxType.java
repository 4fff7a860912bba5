/*
 * Names the SMS box kinds, each with a fixed numeric code from 0 for ALL to 6 for QUEUED, read
 * back through getCode().
 */
package cn.dradaria.zbiglauncher.data.message;

public enum SmsBoxType {
	ALL(0), INBOX(1), SEND(2), DRAFT(3), OUTBOX(4), FAILED(5), QUEUED(6);

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	private int code;

	private SmsBoxType(int code) {
		this.code = code;
	}
}
