/*
 * Collects the content URIs and column projections used to query the SMS store, conversation
 * threads, thread ids and canonical addresses.
 */
package cn.dradaria.zbiglauncher.data.message;

import android.net.Uri;

public final class SmsConstants {
	public static final Uri SMS_URI = Uri.parse("content://sms/");
	public static final Uri SMS_SENT_URI = Uri.parse("content://sms/sent");
	public static final Uri CONVERSATIONS_URI = Uri
			.parse("content://mms-sms/conversations?simple=true");
	public static final Uri THREAD_ID_URI = Uri.parse("content://mms-sms/threadID");
	/**
	 * This array is neither final nor copied, so any caller can replace it or change its entries.
	 * The alias makes the column readable by the name sub_id.
	 */
	public static String[] SMS_PROJECTION = {
			"", "body", "date", "type",
			"thread_id", "sms.sub_id as sub_id" };

	public static final String[] EMPTY_PROJECTION = { "" };
	public static final String[] THREAD_ID_PROJECTION = { "thread_id" };
	/**
	 * recipient_ids from a conversation row are ids that can be looked up through
	 * CANONICAL_ADDRESSES_URI with ADDRESS_PROJECTION to get phone addresses.
	 */
	public static final String[] RECIPIENT_PROJECTION = {
			"", "recipient_ids" };

	public static final Uri CANONICAL_ADDRESSES_URI = Uri
			.parse("content://mms-sms/canonical-addresses");
	public static final String[] ADDRESS_PROJECTION = {
			"", "address", };

}
