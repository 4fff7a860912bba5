/*
 * Applies contact-list messages to ContactListActivity_new on the main thread, where the activity
 * creates this handler. Messages 3 and 1 that carry a non-null list replace the activity's
 * contacts and adapter. Message 3 also hides the progress bar and attaches the empty view. Message
 * 0 starts a new ContactLoadTask with the activity's own handler, so the reloaded list comes back
 * here.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.dradaria.zbiglauncher.R;

import java.util.List;

// 处理联系人列表消息

final class ContactListHandler extends Handler
    {

        @Override
        public final void handleMessage(Message msg)
        {
            int msgId = msg.what;
            // The null check covers only codes 3 and 1; code 0 triggers a reload whatever obj
            // holds.
            if (msg.obj != null)
                if (msgId == 3)
                {
                    activity.contacts = (List)msg.obj;
                    activity.adapter = new ContactAdapter(activity, activity.getApplicationContext(), activity.contacts);
                    activity.contactList.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                    activity.progressBar.setVisibility(View.GONE);
                    // The empty view is attached only once a load has finished, so "no contacts"
                    // is not shown while loading is still in progress.
                    activity.contactList.setEmptyView(activity.findViewById(R.id.list_empty));
                } else
                if (msgId == 1)
                {
                    activity.contacts = (List)msg.obj;
                    activity.adapter = new ContactAdapter(activity, activity.getApplicationContext(), activity.contacts);
                    activity.contactList.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
            if (msgId == 0)
            {
                new ContactLoadTask(activity, activity.handler, activity.progressBar).execute(new Context[0]);
            }
        }
        final ContactListActivity_new activity;

        ContactListHandler(ContactListActivity_new activity)
        {
            this.activity = activity;
        }
    }
