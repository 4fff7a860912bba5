/*
 * Moves a dragged app from one position to another in allApps and redraws the list. The item is
 * read through the adapter, so adapter positions must match allApps indexes.
 */
package cn.dradaria.zbiglauncher.ui;

import com.mobeta.android.dslv.DragSortListView;

import cn.dradaria.zbiglauncher.apps.CustomViewInfo;

final class AppPickDragListener implements DragSortListView.DropListener {
	final AppPickActivity activity;

	AppPickDragListener(final AppPickActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void drop(final int from, final int to) {
		if (from != to) {
			CustomViewInfo item = (CustomViewInfo) activity.adapter.getItem(from);
			activity.allApps.remove(item);
			activity.allApps.add(to, item);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
