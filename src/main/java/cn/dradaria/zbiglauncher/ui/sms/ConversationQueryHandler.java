package cn.dradaria.zbiglauncher.ui.sms;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

/**
 * Both callbacks only defer to AsyncQueryHandler, so this class does not act on query or delete
 * results; a query's cursor is closed.
 */
final class ConversationQueryHandler extends AsyncQueryHandler {
  final ConversationListActivity activity;
  
  public ConversationQueryHandler(ConversationListActivity activity, ContentResolver cr) {
    super(cr);
    this.activity = activity;
  }
  @Override
  protected final void onDeleteComplete(int token, Object cookie, int result) {
    super.onDeleteComplete(token, cookie, result);
  }
  
  
  @Override
  protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
    super.onQueryComplete(token, cookie, cursor);
    if (cursor != null) {
      cursor.close();
    }
  }

}
