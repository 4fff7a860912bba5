package cn.dradaria.zbiglauncher.ui.phone;

import android.content.DialogInterface;

final class DeleteRecordRequest implements DialogInterface.OnClickListener {
	final CallRecordFragment owner;
	final String phoneNumber;

	DeleteRecordRequest(CallRecordFragment fragment, String phoneNumber) {
		this.owner = fragment;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The deletion runs on its own thread. which is ignored, and phoneNumber is kept for the thread.
		new DeleteCallLogThread(this).start();

	}
}
