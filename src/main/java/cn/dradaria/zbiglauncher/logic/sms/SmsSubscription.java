/*
 * Converts between SIM slots, subscription ids and phone ids by calling SubscriptionManager's
 * static methods through reflection. The API level decides which method name and parameter type is
 * used. getSubIds widens int ids to long, so callers get one return type on every version.
 */
package cn.dradaria.zbiglauncher.logic.sms;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Reflective wrappers over SubscriptionManager methods. From LOLLIPOP_MR1 (API 22) they take and
 * return int ids; before that, long. Every method catches all exceptions and only prints them; the
 * single-id lookups then return -1, as SubscriptionManager answers for an invalid id.
 */
public final class SmsSubscription {

	/**
	 * Returns the slot's subscription ids as long[]. It returns null when the lookup throws or the
	 * call itself returns null. On API 22+ the int[] answer is copied and widened below.
	 */
	public static long[] getSubIds(final int slotId) {
		Class<?> SubscriptionManager = null;
		long[] result = null;
		int[] result_ = null;

		try {
			SubscriptionManager = Class.forName("android.telephony.SubscriptionManager");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Method getSubId = SubscriptionManager.getMethod("getSubId",
						int.class);
				// The Class object is passed only because invoke needs a receiver; a static method
				// ignores it.
				result_ = (int[]) getSubId.invoke(
						SubscriptionManager, slotId);
			} else {
				Method getSubId = SubscriptionManager.getMethod("getSubId",
						int.class);
				result = (long[]) getSubId.invoke(
						SubscriptionManager, slotId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (result_ != null) {
			result = new long[result_.length];
			for (int i = 0; i < result_.length; i++) {
				result[i] = result_[i];
			}
		}

		return result;
	}

	public static long getDefaultSmsSubId() {
		Class<?> SubscriptionManager = null;
		// Both holders start at -1, so a failed lookup returns -1 whichever branch ran.
		Long result = -1L;
		Integer result_ = -1;

		try {
			SubscriptionManager = Class.forName("android.telephony.SubscriptionManager");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Method getDefaultSmsSubId = SubscriptionManager.getMethod("getDefaultSmsSubscriptionId");
				result_ = (Integer) getDefaultSmsSubId.invoke(SubscriptionManager);
			} else {
				Method getDefaultSmsSubId = SubscriptionManager.getMethod("getDefaultSmsSubId");
				result = (Long) getDefaultSmsSubId.invoke(SubscriptionManager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only the variable filled by the branch taken above holds the answer, so the same version
		// check picks it again here. On API 22+ the Integer is widened to long on return.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
			return result;
		}

		return result_;
	}

	public static int getSlotId(long subId) {
		Class<?> SubscriptionManager = null;
		int result = -1;

		try {
			SubscriptionManager = Class.forName("android.telephony.SubscriptionManager");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Method getSlotId = SubscriptionManager.getMethod("getSlotIndex",
						int.class);
				// The cast keeps only the low 32 bits of the long id, so callers on API 22+ must
				// pass an id that fits in an int.
				result = (Integer) getSlotId.invoke(
						SubscriptionManager, (int)subId);
			} else {
				Method getSlotId = SubscriptionManager.getMethod("getSlotId",
						long.class);
				result = (Integer) getSlotId.invoke(
						SubscriptionManager, subId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Uses the same version split as getSlotId. Returns -1 when the lookup fails.
	 */
	public static int getPhoneId(long subId) {
		Class<?> SubscriptionManager = null;
		Integer result = -1;

		try {
			SubscriptionManager = Class.forName("android.telephony.SubscriptionManager");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Method getPhoneId = SubscriptionManager.getMethod("getPhoneId", int.class);

				result = (Integer) getPhoneId.invoke(SubscriptionManager, (int)subId);
			} else {
				Method getPhoneId = SubscriptionManager.getMethod("getPhoneId", long.class);
				result = (Integer) getPhoneId.invoke(SubscriptionManager, subId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
