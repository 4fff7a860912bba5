/*
 * A long press on any entry other than contactType -1 shows a ContactDialog built from the
 * confirm_dialog layout, and the dialog is kept in activity.dialog. Its accept button gets a
 * FavoriteDeleteConfirmListener carrying the entry's dataId and grid position. Its cancel button
 * gets a FavoriteDeleteCancelListener.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialog;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
   final FavoriteContactActivity activity;

   ItemLongClickListener(FavoriteContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
      ContactEntry entry = (ContactEntry)this.activity.items.get(position);
      if(entry.contactType != -1) {
         int dataId = entry.dataId;
         View dialogView = LayoutInflater.from(this.activity).inflate(R.layout.confirm_dialog, (ViewGroup)this.activity.findViewById(R.id.layoutRoot));
         Button confirmButton = (Button)dialogView.findViewById(R.id.accept);
         Button cancelButton = (Button)dialogView.findViewById(R.id.cancel);
         this.activity.dialog = new ContactDialog(this.activity, R.style.Theme_Dialog_Permission);
         this.activity.dialog.setContentView(dialogView);
         this.activity.dialog.setCanceledOnTouchOutside(true);
         this.activity.dialog.show();
         confirmButton.setOnClickListener(new FavoriteDeleteConfirmListener(this, dataId, position));
         cancelButton.setOnClickListener(new FavoriteDeleteCancelListener(this));
      }

      // Returning true consumes the long press even for the -1 entry, so no ordinary click is
      // delivered after it.
      return true;
   }
}
