/*
 * Sets the new flag to 0 on every call log row where it is 1, through the fragment's content
 * resolver. It runs on its own thread, so fragment.context must already be set when run()
 * executes.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.content.ContentValues;
import android.provider.CallLog;

final class ClearNewCallsTask implements Runnable {
	final CallRecordFragment fragment;

	ClearNewCallsTask(CallRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		ContentValues values = new ContentValues(1);
		values.put(CallLog.Calls.NEW, Integer.valueOf(0));
		this.fragment.context.getContentResolver().update(
				CallLog.Calls.CONTENT_URI, values, "new = 1", null);
	}
}
