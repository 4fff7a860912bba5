/*
 * Reloads the open conversation whenever the observed content changes, by starting a fresh
 * LoadMessagesTask with the activity's loading bar; super(null) passes no Handler, so onChange
 * runs on the notifying thread.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Context;
import android.database.ContentObserver;

public final class ConversationObserver extends ContentObserver {
  final ConversationActivity activity;
  private Context context;

  public ConversationObserver(ConversationActivity activity, Context context) {
      super(null);
      this.activity = activity;
        this.context = context;
    }
  @Override
  public final void onChange(boolean selfChange) {
      super.onChange(selfChange);
      new LoadMessagesTask(activity, this.context, activity.loadingBar).execute();
  }

}
