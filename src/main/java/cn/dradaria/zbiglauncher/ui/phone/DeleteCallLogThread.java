package cn.dradaria.zbiglauncher.ui.phone;

import android.provider.CallLog;

import cn.dradaria.zbiglauncher.util.Logger;

final class DeleteCallLogThread extends Thread {

	final DeleteRecordRequest owner;

	DeleteCallLogThread(DeleteRecordRequest deleteRecordRequest) {
		this.owner = deleteRecordRequest;
	}

	@Override
	public final void run() {
		// Deletes every call log row whose number equals phoneNumber exactly, and logs how many rows
		// were removed.
		int i = this.owner.owner.context.getContentResolver().delete(
				CallLog.Calls.CONTENT_URI, "number = ? ",
				new String[] { this.owner.phoneNumber });
		Logger.log("popRecordDeletedDialog---->count=" + i);
	}
}
