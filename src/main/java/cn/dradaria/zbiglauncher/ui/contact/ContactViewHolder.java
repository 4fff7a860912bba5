package cn.dradaria.zbiglauncher.ui.contact;

import android.widget.TextView;

import cn.dradaria.zbiglauncher.widget.contact.CircleView;

// 联系人viewholder
final class ContactViewHolder {

	/**
	 * Views of one contact row, stored in the row's tag by ContactAdapter.
	 */
	CircleView avatarView;
	TextView nameView;
	final ContactListActivity_new activity;
	
	private ContactViewHolder(ContactListActivity_new activity)
    {
        this.activity = activity;
    }

	/**
	 * The extra byte only picks this constructor. It is never read.
	 */
	ContactViewHolder(ContactListActivity_new activity, byte unused)
    {
        this(activity);
    }
}
