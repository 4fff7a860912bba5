/*
 * Turns a long press on a call record into a confirmation dialog. The dialog's positive button
 * carries a DeleteRecordRequest built with the fragment and the entry's number.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;
import android.widget.AdapterView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.index.ConversationInfo;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialogBuilder;

final class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final CallRecordFragment fragment;

	RecordItemLongClickListener(CallRecordFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The number comes from the entry. It stays null when there is no entry at this
		// position.
		String phoneNumber = null;
		ConversationInfo entry = fragment.records
				.getEntry(position);
		if (entry != null) {
			phoneNumber = entry.number;
		}
		Logger.log("popRecordDeletedDialog---->phoneNumber=" + phoneNumber);
		new ContactDialogBuilder(fragment.context).setDefaults().setFlags()
				.setPositiveButton(R.string.delete_record,new DeleteRecordRequest(fragment,phoneNumber))
				.setMessage(R.string.delete_record_dialog_content).show();
		// Returning true consumes the long press, so the item click listener does not also dial.
		return true;
	}
}
