package cn.dradaria.zbiglauncher.ui.phone;

import android.content.DialogInterface;

final class DeleteRecordRequest implements DialogInterface.OnClickListener {
	final CallRecordFragment owner;
	final String label;

	DeleteRecordRequest(CallRecordFragment fragment, String label) {
		this.owner = fragment;
		this.label = label;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The deletion runs on its own thread. which is ignored, and label is kept for the thread.
		new DeleteCallLogThread(this).start();

	}
}
