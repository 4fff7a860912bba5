/*
 * Reloads the favourite contacts from the activity's database off the main thread. On the UI
 * thread it refills the activity's items list, calls appendPlaceholderItem, hands the list to the
 * grid adapter and redraws. It then shows or hides the empty view by the list size.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

final class FavoriteLoadTask extends AsyncTask {
   final FavoriteContactActivity activity;

   FavoriteLoadTask(FavoriteContactActivity activity) {
      this.activity = activity;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.activity.database.getContacts();
   }

   @Override
   protected final void onPostExecute(Object result) {
      ArrayList contacts = (ArrayList)result;
      super.onPostExecute(contacts);
      // The same list object is cleared and refilled rather than replaced, so anything holding
      // activity.items, such as the click listeners reading it at tap time, sees the new entries.
      this.activity.items.clear();
      this.activity.items.addAll(contacts);
      FavoriteContactActivity.appendPlaceholderItem(this.activity);
      this.activity.gridAdapter.setItems(this.activity.items);
      this.activity.gridAdapter.notifyDataSetChanged();
      // A size of 1 counts as empty: the empty view is shown when only one entry is
      // present.
      if(this.activity.items != null && this.activity.items.size() != 1) {
         this.activity.emptyView.setVisibility(View.GONE);
      } else {
         this.activity.emptyView.setVisibility(View.VISIBLE);
      }

   }
}
