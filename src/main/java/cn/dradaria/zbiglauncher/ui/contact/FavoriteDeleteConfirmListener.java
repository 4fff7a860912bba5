/*
 * Confirm button of the favourite delete dialog. It deletes the record with dataId from the
 * private database, removes the grid entry at position, refreshes the grid and closes the dialog.
 * The position was captured when the dialog was built, so it refers to items as they were at that
 * moment.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.view.View;

class FavoriteDeleteConfirmListener
    implements android.view.View.OnClickListener
{

    final ItemLongClickListener listener;
    final int dataId;
    final int position;

    @Override
    public void onClick(View view)
    {
        listener.activity.database.deleteByDataId(dataId);
        listener.activity.items.remove(position);
        listener.activity.gridAdapter.notifyDataSetChanged();
        // A size of 1 after the removal means only one entry is left, and the empty text is shown.
        if (listener.activity.items.size() == 1)
            listener.activity.emptyView.setVisibility(View.VISIBLE);
        listener.activity.dialog.dismiss();
    }

    FavoriteDeleteConfirmListener(ItemLongClickListener listener, int dataId, int position)
    {
        this.listener = listener;
        this.dataId = dataId;
        this.position = position;
    }
}
