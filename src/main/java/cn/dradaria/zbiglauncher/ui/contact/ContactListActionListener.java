/*
 * Handles taps on the contact list screen: the add, clear and search buttons, and a tap on a row,
 * whose effect depends on activity.pageActivity. When that value is "ContactFastActivity", the
 * tapped entry goes to AddContactTask on another thread. When it is "NewMessageActivity", the
 * entry's number and name go back to the caller as the result. Any other value opens the contact's
 * details. The add button and the details path both only start new screens, so the list screen
 * stays open.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;

// 单击搜索、添加联系人、清空搜素内容
class ContactListActionListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shared with AddContactTask, which reads the activity's database and calls finish through
     * this field.
     */
    final ContactListActivity_new activity;

    ContactListActionListener(ContactListActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, so this one listener serves all three buttons, and any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.add_contact_layout:
                Intent intent = new Intent(activity,
                        CreateContactActivity_new.class);
                Bundle bundle = new Bundle();
                // The extra records that the list screen sent the user; isModify is not set, so
                // CreateContactActivity_new opens in add mode.
                bundle.putString("addContactFrom", "ContactListActivity");
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case R.id.clear_button:
                // Setting empty text fires ContactSearchWatcher with an empty string before the
                // key grid is toggled.
                activity.searchBox.setText("");
                activity.buildLetterIndex();
                break;
            case R.id.contact_search_button:
                // Search does not filter the list. It only toggles the key grid, and filtering
                // happens as text changes.
                activity.buildLetterIndex();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // getItemAtPosition reads from the adapter currently set, so after filtering the position
        // refers to the filtered list.
        ContactEntry entry = (ContactEntry) activity.contactList
                .getItemAtPosition(position);
        // A null item is ignored, so the tap does nothing.
        if (entry != null) {

            // 添加到私有联系人组
            if ("ContactFastActivity".equals(activity.pageActivity)) {
                // The data id, number and account type are read here on the UI thread and passed
                // to the task along with the whole entry.
                String accountType = entry.accountType;
                int dataId = entry.dataId;
                String phoneNumber = entry.detail.phoneNumber;
                // 跨线程
                new AddContactTask(this, dataId, phoneNumber, accountType, entry)
                        .execute();

            }

            // 发信息 -->Message选择联系人
            else if ("NewMessageActivity".equals(activity.pageActivity)) {
                String phoneNumber = entry.detail.phoneNumber;
                String name = entry.detail.name;

                // The result holds only the number and name, under the keys phoneNumber and name;
                // RESULT_OK and finish hand them back to the screen that asked for a contact.
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString("phoneNumber", phoneNumber);
                b.putString("name", name);
                i.putExtras(b);
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();

            }

            else {
                // 进入联系人详细界面
                Intent intent = new Intent(activity,
                        ContactInformationActivity_new.class);
                // These keys are the same ones CreateContactActivity_new reads in edit mode: name,
                // phoneNumber, icon, accountType, contactType, dataId and rawContactId.
                Bundle bundle = new Bundle();
                bundle.putString("name", entry.detail.name);
                bundle.putString("phoneNumber", entry.detail.phoneNumber);
                // The photo travels as raw bytes, and a contact with no photo passes null.
                bundle.putByteArray("icon", entry.detail.icon);

                bundle.putString("accountType", entry.accountType);
                bundle.putInt("contactType", entry.contactType);

                bundle.putInt("dataId", entry.dataId);
                bundle.putInt("rawContactId", entry.rawContactId);

                intent.putExtras(bundle);

                activity.startActivity(intent);
            }
        }

    }

}
