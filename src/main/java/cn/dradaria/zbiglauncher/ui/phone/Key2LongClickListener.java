/*
 * Long press on 2 does nothing. Returning false leaves the event unconsumed; touch down has
 * already entered the digit.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.view.View;

final class Key2LongClickListener implements View.OnLongClickListener {
    final DialFragement dialFragment;

    Key2LongClickListener(DialFragement paramDialFragment) {
        dialFragment = paramDialFragment;
    }

    @Override
    public final boolean onLongClick(View paramView) {
        return false;
    }
}
