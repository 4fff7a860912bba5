/*
 * Filters the activity's contacts on each text change and installs a new adapter over the matches;
 * activity.contacts itself is left unchanged. A name matches when it contains the typed text,
 * ignoring case, after ordinary spaces and U+00A0 no-break spaces are removed. Typing "#" also
 * matches names whose first character fails isChineseChar, the bucket that buildLetterIndex labels
 * "#".
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.text.Editable;
import android.text.TextWatcher;

import cn.dradaria.zbiglauncher.contact.ContactEntry;

import java.util.ArrayList;
import java.util.List;

import util.text.StringSearch;

final class ContactSearchWatcher implements TextWatcher
{
	final ContactListActivity_new activity;
	
	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		String pinYin = s.toString();
		List list = new ArrayList();
        if (activity.contacts != null)
            for (int i = 0; i < activity.contacts.size(); i++)
            {
                // Contacts with a null name never match, not even "#".
                if (((ContactEntry)activity.contacts.get(i)).detail.name == null)
                    continue;
                // Example: "Zhang San" is reduced to "ZhangSan", so typing "gsa" matches it.
                if (StringSearch.containsIgnoreCase(((ContactEntry)activity.contacts.get(i)).detail.name.replaceAll(" ", "").replaceAll(String.valueOf('\u00a0'), ""), pinYin))
                    list.add(activity.contacts.get(i));
                else if ("#".equals(pinYin) && !ContactListActivity_new.isChineseChar(((ContactEntry)activity.contacts.get(i)).detail.name.charAt(0)))
                    list.add(activity.contacts.get(i));
            }

        activity.adapter = new ContactAdapter(activity, activity, list);
        activity.contactList.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
		
	}
	
	ContactSearchWatcher(ContactListActivity_new activity){
		this.activity = activity;
	}
}
