package cn.dradaria.zbiglauncher.logic.sms;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.data.message.SmsConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The addresses behind the recipient ids of SMS threads (the canonical addresses of mms-sms),
 * kept for the process once preload has read them.
 */
public final class ContactLookup {
	private static ContactLookup instance;
	private final Context context;
	private final Map<Long, String> addresses = new HashMap<Long, String>();

	private ContactLookup(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the app's context and reads the addresses on another thread.
	 */
	public static void preload(Context context) {
		if (instance == null) {
			instance = new ContactLookup(context.getApplicationContext());
		}
		new Thread(new AddressLoadTask()).start();
	}

	/**
	 * Drops every address held and reads them all anew.
	 */
	static void loadAddresses() {
		ContactLookup lookup = instance;
		Cursor cursor = lookup.context.getContentResolver().query(SmsConstants.CANONICAL_ADDRESSES_URI,
				SmsConstants.ADDRESS_PROJECTION, null, null, null);
		synchronized (lookup.addresses) {
			lookup.addresses.clear();
			if (cursor != null) {
				while (cursor.moveToNext()) {
					lookup.addresses.put(cursor.getLong(0), cursor.getString(1));
				}
				cursor.close();
			}
		}
	}

	/**
	 * The id and address (null when there is none) of each id in a space-separated list, e.g.
	 * "3 7", in that order. An id not read yet is looked up on its own.
	 */
	public static List lookup(String recipientIds) {
		List<RecipientAddress> result = new ArrayList<RecipientAddress>();
		ContactLookup lookup = instance;
		for (String id : TextUtils.split(recipientIds.trim(), " +")) {
			long key = Long.parseLong(id);
			String address;
			synchronized (lookup.addresses) {
				address = lookup.addresses.get(key);
			}
			if (address == null) {
				Cursor cursor = lookup.context.getContentResolver().query(SmsConstants.CANONICAL_ADDRESSES_URI,
						SmsConstants.ADDRESS_PROJECTION, "_id = ?", new String[] { id }, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						address = cursor.getString(1);
					}
					cursor.close();
				}
			}
			result.add(new RecipientAddress(key, address));
		}
		return result;
	}
}
