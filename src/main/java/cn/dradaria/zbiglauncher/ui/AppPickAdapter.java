/*
 * Binds a list of CustomViewInfo entries to checkable rows that each show an icon and a label. A
 * tap flips the row's checked look and the entry's enabled flag together. The list is held by
 * reference, so the entries themselves carry the user's choices once it is shown.
 */
package cn.dradaria.zbiglauncher.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.CustomViewInfo;
import cn.dradaria.zbiglauncher.widget.CheckedRelativeLayout;

import java.util.List;

public final class AppPickAdapter extends BaseAdapter {
    /**
     * Raw list set by setItems, and each element is cast to CustomViewInfo in getView. A null list
     * counts as empty in getCount.
     */
    private List items;
    private Context context;

    public AppPickAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List list) {
        items = list;
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        final CustomViewInfo info = (CustomViewInfo)items.get(i);
        // Rows are recycled: a newly inflated view gets a holder stored as its tag, and a reused
        // view hands that holder back, so findViewById runs once per inflated row.
        AppPickViewHolder holder ;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pick_list_item, null);
            holder = new AppPickViewHolder(this);
            holder.checkBox = (CheckedRelativeLayout)view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (AppPickViewHolder)view.getTag();
        }
        holder.checkBox.setIcon(info.icon);
        holder.checkBox.setLabel(info.title);
        if(info.enabled) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // The click listener is replaced on every bind, so it writes to the entry this row shows
        // now and not to the one a recycled view showed before.
        final AppPickViewHolder clickHolder = holder;
        holder.checkBox.setOnClickListener(new android.view.View.OnClickListener() {
            public final void onClick(View view) {
                if(clickHolder.checkBox.isChecked()) {
                    clickHolder.checkBox.setChecked(false);
                    info.enabled = false;
                } else {
                    clickHolder.checkBox.setChecked(true);
                    info.enabled = true;
                }
            }
        });
        return view;
    }
}
