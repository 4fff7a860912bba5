/*
 * Reloads the favourites on the thread this handler was created on whenever it receives a message
 * with what 0; any other message is ignored.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
   final FavoriteContactActivity activity;

   RefreshHandler(FavoriteContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      if(message.what == 0) {
         this.activity.loadFavorites();
      }
   }
}
