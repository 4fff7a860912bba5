/*
 * Shows the fragment's progress bar, then loads call records with CallLogObserver.queryRecords()
 * on a background thread. Back on the UI thread, it copies the result into fragment.records,
 * refreshes the adapter and shows either the list or the empty view.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import cn.dradaria.zbiglauncher.index.ContactIndex;
import cn.dradaria.zbiglauncher.logic.call.CallLogObserver;

final class LoadRecordsTask extends AsyncTask {
	final CallRecordFragment fragment;
	private Context context;

	public LoadRecordsTask(CallRecordFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
	    return CallLogObserver.queryRecords();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ContactIndex newIndex = (ContactIndex) result;
		// The existing index is filled rather than replaced because RecordAdapter holds this same
		// object. Keys are copied element by element, while the entries field is simply pointed at
		// the new index's entries.
		ContactIndex index = fragment.records;
		index.keys.clear();
		index.keys.addAll(newIndex.keys);
		index.entries.clear();
		index.entries = newIndex.entries;
		fragment.adapter.notifyDataSetChanged();
		// getCount is the size of the keys just copied, so this branch follows the number of
		// loaded records.
		if (fragment.adapter.getCount() > 0) {
			fragment.emptyView.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			fragment.listView.setVisibility(View.GONE);
			fragment.emptyView.setVisibility(View.VISIBLE);
			// With no records, the DialInfo preference is written as null.
			fragment.context.getSharedPreferences("DialInfo", Context.MODE_PRIVATE).edit()
					.putString("DialInfo", null).commit();
		}
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected final void onPreExecute() {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

}
