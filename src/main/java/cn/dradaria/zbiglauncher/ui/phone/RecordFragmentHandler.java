/*
 * Connects the call log observer to the fragment: message 1 starts a new record query, and every
 * other message code is ignored.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.os.Handler;
import android.os.Message;

final class RecordFragmentHandler extends Handler {
	final CallRecordFragment fragment;

	RecordFragmentHandler(CallRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.fragment.startRecordQueryTask();
			break;
		}
	}
}
