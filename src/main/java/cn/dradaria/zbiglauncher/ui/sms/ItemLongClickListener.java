/*
 * Long-press handler for the conversation list that takes no action and returns false, reporting
 * the long press as not consumed.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

final class ItemLongClickListener implements OnItemLongClickListener {
  final ConversationListActivity activity;
  
  ItemLongClickListener(ConversationListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
      return false;
  }

}
