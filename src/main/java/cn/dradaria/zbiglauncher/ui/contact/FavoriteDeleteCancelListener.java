/*
 * Cancel button of the favourite delete dialog. It only dismisses the activity's dialog, reached
 * through the long-click listener, and leaves the favourite in place.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.view.View;

class FavoriteDeleteCancelListener
    implements android.view.View.OnClickListener
{

    final ItemLongClickListener listener;

    @Override
    public void onClick(View view)
    {
        listener.activity.dialog.dismiss();
    }

    FavoriteDeleteCancelListener(ItemLongClickListener listener)
    {
        this.listener = listener;
    }
}
