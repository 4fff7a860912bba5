/*
 * Loads one conversation's messages off the UI thread and hands them to ConversationActivity.
 * doInBackground resolves the thread id, fetches that thread's SMS and keeps only those whose
 * normalized number matches the activity's phoneNumber. onPostExecute then replaces
 * activity.messages on the UI thread and asks the activity to refresh.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglaucher.database.SmsDbOperator;

import java.util.LinkedList;
import java.util.List;

final class LoadMessagesTask extends AsyncTask<Void, Integer, Object> {
    final ConversationActivity activity;
    private Context context;
    private ProgressBar progressBar;

    public LoadMessagesTask(ConversationActivity activity, Context context, ProgressBar progressBar) {
      super();
        this.activity = activity;
        this.context = context;
        this.progressBar = progressBar;
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected final Object doInBackground(Void[] params) {
        Logger.debug("ConversationActivity", "doInBackground");
        List ls = null;
        String threadId = activity.threadId;
        // The lookup by activity.phoneNumber runs only when threadId is null, because ||
        // short-circuits. The thread is queried only when the resulting id string is non-empty;
        // otherwise ls stays null and the result is an empty list.
        if (threadId != null || !TextUtils.isEmpty(threadId = "" + SmsDbOperator.getThreadIdByAddress(activity.getApplicationContext(), activity.phoneNumber)))
            ls = SmsDbOperator.getSmsByThreadId(activity.getApplicationContext(), threadId);
        List filterByAddress = filterByAddress(ls, activity.phoneNumber);
        return filterByAddress;
    }
    
    private static List<ChatMessage> filterByAddress(List<ChatMessage> lls, String phoneAddress) {
        List<ChatMessage> result = new LinkedList<ChatMessage>();
        // A null number or a null message list yields an empty list, never null.
        if (phoneAddress == null || lls == null) {
            return result;
        }
        String normalPhoneNumber = normalizePhone(phoneAddress);
        for (int i = 0; i < lls.size(); i++) {
            String itemPhoneNumber = normalizePhone(lls.get(i).getPhoneNumber());
            // Both sides are normalized, so "+86 123 4567" and "1234567" match.
            if (itemPhoneNumber.equalsIgnoreCase(normalPhoneNumber)) {
                result.add(lls.get(i));
            }
        }
        return result;
    }
    
    private static String normalizePhone(String phoneAddress)
    {
        // Spaces are removed before the prefix check, so "+ 86" written with inner spaces still
        // counts as the prefix.
        String normalPhoneNumber = phoneAddress.replace(" ", "").trim();
        // drop the +86 country prefix
        if (normalPhoneNumber.startsWith("+86")) {
            normalPhoneNumber = normalPhoneNumber.substring(3).trim();
        }
        Logger.log("phoneAddress=" + phoneAddress + ",normalPhoneNumber=" +normalPhoneNumber);
        return normalPhoneNumber;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected final void onPostExecute(Object paramObject) {
        List<ChatMessage> allMessages = (List<ChatMessage>)paramObject;
        activity.loadingBar.setVisibility(View.GONE);
        // The old size is captured before clear(), which would otherwise make it 0.
        activity.previousCount = activity.messages.size();
        activity.messages.clear();
        if (allMessages != null) {
            activity.messages.addAll(allMessages);
            activity.refreshMessages(activity.messages);
        } else {
            activity.finish();
        }
    }

    @Override
    protected final void onProgressUpdate(Integer[] values) {
        int progress = values[0].intValue();
        this.progressBar.setProgress(progress);
    }
}
