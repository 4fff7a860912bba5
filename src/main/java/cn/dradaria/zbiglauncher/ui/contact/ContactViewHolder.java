/*
 * Stores the avatar and name views of one contact row in its view tag, so ContactAdapter can reuse
 * them for a recycled row without calling findViewById again.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.widget.TextView;

import cn.dradaria.zbiglauncher.widget.contact.CircleView;

// 联系人viewholder
final class ContactViewHolder {

	CircleView avatarView;
	TextView nameView;
	final ContactListActivity_new activity;
	
	ContactViewHolder(ContactListActivity_new activity)
    {
        this.activity = activity;
    }
}
