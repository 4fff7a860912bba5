/*
 * Adapts a list of ContactEntry objects to list rows that show a round avatar and a name. A new
 * row is inflated once and keeps a ContactViewHolder in its view tag; a recycled row gets its
 * holder back from that tag. Every bitmap decoded for a row is also written to the activity's
 * cachedIcon field, which the activity recycles in onDestroy.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.widget.contact.CircleView;

import java.io.ByteArrayInputStream;
import java.util.List;

final class ContactAdapter extends BaseAdapter {

	private List contacts;
	private LayoutInflater inflater;
	private Context context;

	ContactAdapter(ContactListActivity_new activity,
			Context context, List list) {
		this.activity = activity;
		this.context = context;
		this.contacts = list;
		inflater = LayoutInflater.from(context);
	}



	@Override
	public final int getCount() {
		// A null list is treated as empty, so the list shows no rows instead of throwing.
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public final Object getItem(int i) {
		return contacts == null ? null : contacts.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// The position serves as the id, so ids follow the list order and change when the list
		// changes.
		return i;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup viewgroup) {
		ContactViewHolder holder = null;
		// Inflation and view lookups happen only for a fresh row. A recycled row reuses the views
		// already stored in its tag.
		if (convertView == null) {
			holder = new ContactViewHolder(activity);
			convertView = inflater.inflate(R.layout.contact_list_item, null);
			holder.avatarView = (CircleView) convertView
					.findViewById(R.id.contact_item_imageView);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.contact_item_textView);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		byte avatarArr[] = ((ContactEntry) contacts.get(index)).detail.icon;
		String name = ((ContactEntry) contacts.get(index)).detail.name;
		// A contact without icon bytes gets the default_head image. cachedIcon is overwritten for
		// every row, so it holds only the bitmap decoded last.
		if (avatarArr == null)
			activity.cachedIcon = BitmapFactory.decodeResource(
					activity.getResources(), R.drawable.default_head);
		else
			activity.cachedIcon = BitmapFactory
					.decodeStream(new ByteArrayInputStream(avatarArr));

		holder.avatarView.setImageBitmap(activity.cachedIcon);
		holder.nameView.setText(name);
		return convertView;
	}


	final ContactListActivity_new activity;
}
