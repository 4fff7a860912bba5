package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;
import android.widget.AdapterView;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.index.ConversationInfo;
import cn.dradaria.zbiglauncher.logic.call.CallManager;

final class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final CallRecordFragment fragment;

	RecordItemClickListener(CallRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
	    int position, long id) {
		// Position indexes both records.keys, which hold the number dialled, and getEntry. The
		// entry's SIM slot is passed only on a multi-SIM phone, otherwise -1.
		if (LauncherUtils.isMultiSim()){
			ConversationInfo info = fragment.records.getEntry(position);
			String num = (String) fragment.records.keys.get(position);
			CallManager.dial(fragment.context, num, info.simSlot);		        
		}else{
			String num = (String) fragment.records.keys.get(position);
			CallManager.dial(fragment.context, num, -1);
		}        
	}
}
