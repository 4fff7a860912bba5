/*
 * Binds SmsInfo conversation summaries to list rows, each showing a title, a snippet, a relative
 * timestamp, an unread badge, an optional SIM icon and a selection checkbox. Unread counts live in
 * the shared SparseIntArray unreadCounts. While ConversationListActivity.initialLoad is set, every
 * bound row starts the activity's async query and reloads the whole map from SmsDbOperator;
 * otherwise rows read the cached map. Tapping a row goes to ConversationRowClickListener with that
 * row's badge and checkbox. markThreadRead marks a thread read in the SMS provider and drops its
 * cached count.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.SmsInfo;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglaucher.database.SmsDbOperator;
import cn.dradaria.zbiglauncher.widget.BadgeView;

import java.util.List;

/**
 * Rows of the conversation list. An SmsInfo's time is in epoch milliseconds. The thread id keys
 * unreadCounts and selectedIds and is sent as "thread_id".
 */
final  class ConversationListAdapter extends BaseAdapter {
  final ConversationListActivity activity;
    private List conversations;
    /**
     * Local midnight of the day the adapter was built, in epoch milliseconds; it is never
     * refreshed, so rows bound after midnight are still compared with the construction day.
     */
    private long todayStart;
  
    private long yesterdayStart;

    private boolean showIcon;
  
    private Context context;
  
    /**
     * Overwritten on each getView call with the holder of the row being bound.
     */
    private ConversationViewHolder viewHolder;

    SparseIntArray unreadCounts;
  
    ConversationListAdapter(final ConversationListActivity activity, final Context context, final List conversations) {
          super();
          this.activity = activity;
          this.conversations = conversations;
          Time time = new Time();
          time.setToNow();
          // Zeroing the hour, minute and second of the current local time gives today's midnight.
          time.hour = 0;
          time.minute = 0;
          time.second = 0;
          this.todayStart = time.toMillis(false);
          // Yesterday's midnight, exactly DateUtils.DAY_IN_MILLIS (86,400,000 ms) earlier.
          this.yesterdayStart = this.todayStart - DateUtils.DAY_IN_MILLIS;
          this.showIcon = LauncherUtils.isMultiSim();
          this.context = context;
          this.unreadCounts = new SparseIntArray();
  }

    // Marks all unread messages of the thread as read and hides its badge.
    void markThreadRead(final int threadId, final BadgeView badgeView) {
        Context applicationContext = this.activity.getApplicationContext();
        Logger.debug("SMSDBOperator", "changeUnreadSMSState2Read()");
        ContentValues values = new ContentValues(2);
        values.put("read", String.valueOf(1));
        values.put("seen", Integer.valueOf(1));
        int updated = applicationContext.getContentResolver().update(Uri.parse("content://sms"), values,
                "thread_id = ? and read = ?", new String[]{"" + threadId, "0"});
        // When no row was unread, the cache and badge are left untouched; otherwise the thread's
        // entry is removed, so the next bind reads 0 and hides the badge.
        if (updated > 0) {
            this.unreadCounts.delete(threadId);
            if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public final void clearUnreadCounts() {
         this.unreadCounts.clear();
    }

    @Override
    public final int getCount() {
        int size = 0;
        if (this.conversations != null) {
            size = this.conversations.size();
       }
       return size;
    }

    @Override
    public final Object getItem(final int position) {
        Object o = null;
        if (this.conversations != null) {
            o = (SmsInfo) this.conversations.get(position);
        }
        return o;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
        int index;
        // Same one-past-end clamp as the message adapter: position == size, when not 0, binds the
        // last conversation.
        if (this.conversations.size() == position && position != 0) {
            index = position - 1;
        } else {
            index = position;
        }
        SmsInfo item = (SmsInfo)this.conversations.get(index);
        // Only a fresh row is inflated and given a holder as its tag; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.conversation_list_item, null);
            this.viewHolder = new ConversationViewHolder(this);
            this.viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.conversation_checkbox);
            this.viewHolder.nameView = (TextView) convertView.findViewById(R.id.title);
            this.viewHolder.timeView = (TextView) convertView.findViewById(R.id.timestamp);
            this.viewHolder.bodyView = (TextView) convertView.findViewById(R.id.conversation_snippet);
            this.viewHolder.badgeView = (BadgeView) convertView.findViewById(R.id.badgeView);
            this.viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(this.viewHolder);
        } else {
            this.viewHolder = (ConversationViewHolder) convertView.getTag();
        }
        final CheckBox checkBox = this.viewHolder.checkBox;
        final TextView nameView = this.viewHolder.nameView;
        final TextView timeView = this.viewHolder.timeView;
        final TextView bodyView = this.viewHolder.bodyView;
        final BadgeView badgeView = this.viewHolder.badgeView;
        final Integer threadId = item.getThreadId();
        final String snippet = item.getSnippet();
        // A non-numeric time value throws NumberFormatException here.
        final long timestamp = Long.parseLong(item.getTime());
        if (showIcon) {
            // Recycled rows are rebound here too, so the icon depends only on this item's phone
            // id.
            if (item.getPhoneId() == 0) {
                this.viewHolder.iconView.setImageResource(R.drawable.card_icon_1);
            } else {
                this.viewHolder.iconView.setImageResource(R.drawable.card_icon_2);
            }
        } else {
            this.viewHolder.iconView.setVisibility(View.GONE);
        }
        // Reset first because a recycled row may still carry the previous row's checked state; it
        // is then checked only if selectedIds holds this thread id.
        checkBox.setChecked(false);
        if (this.activity.selectedIds.contains(threadId)) {
            checkBox.setChecked(true);
        }
        final String phoneNumber = item.getPhoneNumber();
        final String title = item.getTitle();
        // An empty title leaves whatever text the recycled row already showed.
        if (!TextUtils.isEmpty(title)) {
            nameView.setText(title);
        }
        final Context context = this.context;
        String text;
        // Strictly after today's midnight and less than a day later shows the time of day.
        // Strictly between yesterday's and today's midnight shows the yesterday string. Anything
        // else, including exactly midnight or later days, uses the time_format pattern. For
        // example, midnight plus 3 h gives a clock time, and midnight minus 3 h gives yesterday.
        if (timestamp - this.todayStart > 0L && timestamp - this.todayStart < DateUtils.DAY_IN_MILLIS) {
            final java.text.DateFormat timeFormat = DateFormat.getTimeFormat(context);
            text = timeFormat.format(Long.valueOf(timestamp));
        } else if (timestamp - this.yesterdayStart > 0L && this.todayStart - timestamp > 0L) {
            text = context.getResources().getString(R.string.yesterday);
        } else {
            final CharSequence format = DateFormat.format(context.getResources().getString(R.string.time_format), timestamp);
            text = (String)format;
        }
        timeView.setText(text);
        if (snippet != null) {
            bodyView.setText(snippet);
        }
        Integer unreadNum;
        // Outside the initial load, the count comes from the cache; SparseIntArray.get returns 0
        // for a thread with no entry, so such threads show no badge.
        if (!this.activity.initialLoad) {
            final Integer cached = this.unreadCounts.get((int)threadId);
            if (cached != null) {
                unreadNum = cached;
            } else {
                final Integer stored = this.unreadCounts.get((int)threadId);
                if (stored == null) {
                    final Integer zero = 0;
                    unreadNum = zero;
                } else {
                    unreadNum = stored;
                }
            }
        } else {
            // During the initial load, each bound row starts the activity's async query and
            // replaces the cache with fresh per-thread counts from the database; a null result
            // keeps the old cache.
            this.activity.startAsyncQuery();
            final SparseIntArray unreadCountByThread = SmsDbOperator.getUnreadCountByThread(this.activity.getApplicationContext());
            if (unreadCountByThread != null) {
                this.unreadCounts.clear();
                for (int i = 0; i < unreadCountByThread.size(); ++i) {
                    final int keyAt = unreadCountByThread.keyAt(i);
                    final Integer count = unreadCountByThread.get(keyAt);
                    this.unreadCounts.put(keyAt, count);
                }
            }
            final Integer stored = this.unreadCounts.get((int)threadId);
            if (stored == null) {
                unreadNum = 0;
            } else {
                unreadNum = stored;
            }
        }
        // A positive count is shown on the badge and zero hides it; a negative count leaves the
        // badge as it was.
        if (unreadNum > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(unreadNum + "");
        } else if (unreadNum == 0) {
            badgeView.setVisibility(View.GONE);
        }
        int visibility;
        // check boxes are shown only while the list is in mode 88
        if (88 == this.activity.mode) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        checkBox.setVisibility(visibility);
        // A new listener is attached on each bind, so a click acts on this row's thread id, badge,
        // checkbox, number and title rather than a recycled row's earlier values.
        convertView.setOnClickListener(new ConversationRowClickListener(this, threadId,
                badgeView, checkBox, phoneNumber, title));
        return convertView;
    }
}
