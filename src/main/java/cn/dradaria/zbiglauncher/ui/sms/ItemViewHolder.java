/*
 * Holds one chat bubble's views as ConversationAdapter.getView fills them: body, timestamp, bubble
 * and SIM icon, plus status icon and checkbox where present.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder {
    final ConversationActivity activity;
    CheckBox checkBox;
    ImageView iconView;
    ImageView statusIcon;
    RelativeLayout container;
    TextView bodyView;
    TextView timeView;

    public ItemViewHolder(final ConversationActivity activity) {
        this.activity = activity;
    }
}
