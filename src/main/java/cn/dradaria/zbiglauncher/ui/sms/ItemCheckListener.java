/*
 * Keeps ConversationActivity.selectedIds in step with one message row's checkbox: checking adds
 * the row's position and unchecking removes it. The position is the clamped list index bound by
 * ConversationAdapter, not a message id.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class ItemCheckListener implements OnCheckedChangeListener {
    final ConversationAdapter adapter;
    final int position;

    ItemCheckListener(final ConversationAdapter adapter2, final int position) {
        this.adapter = adapter2;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton arg0, final boolean checked) {
        if (checked) {
            this.adapter.activity.selectedIds.add(this.position);
        } else {
            this.adapter.activity.selectedIds.remove(this.position);
        }
    }
}
