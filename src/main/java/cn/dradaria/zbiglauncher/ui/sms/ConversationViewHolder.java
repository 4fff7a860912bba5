/*
 * Caches one conversation-list row's views; ConversationListAdapter stores it as the row's tag so
 * recycled rows are rebound without repeating findViewById.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.widget.BadgeView;

final class ConversationViewHolder {
  CheckBox checkBox;
  ImageView iconView;
  TextView nameView;
  TextView timeView;
  TextView bodyView;
  BadgeView badgeView;
  final ConversationListAdapter owner;
  
  ConversationViewHolder(ConversationListAdapter owner) {
    this.owner = owner;
  }
  
}
