/*
 * Keeps a row's checkable view so AppPickAdapter can rebind it without another lookup.
 */
package cn.dradaria.zbiglauncher.ui;

import cn.dradaria.zbiglauncher.widget.CheckedRelativeLayout;

final class AppPickViewHolder {
    CheckedRelativeLayout checkBox;
    final AppPickAdapter adapter;

    AppPickViewHolder(AppPickAdapter adapter) {
        this.adapter = adapter;
    }
}
