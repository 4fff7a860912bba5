/*
 * Handles taps on the favourites grid by looking up the tapped ContactEntry in the activity's
 * items list. An entry with contactType -1 opens ContactListActivity_new with pageActivity set to
 * ContactFastActivity. Any other entry opens ContactInformationActivity_new with the contact's
 * fields copied into the extras.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.util.Logger;

final class ItemClickListener implements AdapterView.OnItemClickListener {
   final FavoriteContactActivity activity;

   ItemClickListener(FavoriteContactActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // The position indexes activity.items directly, so the grid's adapter must be showing that
      // same list in the same order.
      ContactEntry entry = (ContactEntry)this.activity.items.get(position);
      int contactType = entry.contactType;
      Logger.log("mContactsGrid-----onItemClick:contactType=" + contactType);
      Intent intent;
      Bundle bundle;
      if(contactType == -1) {
         intent = new Intent(this.activity, ContactListActivity_new.class);
         bundle = new Bundle();
         bundle.putString("pageActivity", "ContactFastActivity");
         intent.putExtras(bundle);
         this.activity.startActivity(intent);
         // The empty view is set to GONE right after the list is launched.
         this.activity.emptyView.setVisibility(View.GONE);
      } else {
         intent = new Intent(this.activity, ContactInformationActivity_new.class);
         bundle = new Bundle();
         // These keys (name, phoneNumber, icon, accountType, contactType, dataId, rawContactId)
         // are the ones the receiving activity has to read the values under.
         bundle.putString("name", entry.detail.name);
         bundle.putString("phoneNumber", entry.detail.phoneNumber);
         bundle.putByteArray("icon", entry.detail.icon);
         bundle.putString("accountType", entry.accountType);
         bundle.putInt("contactType", entry.contactType);
         bundle.putInt("dataId", entry.dataId);
         bundle.putInt("rawContactId", entry.rawContactId);
         intent.putExtras(bundle);
         this.activity.startActivity(intent);
      }

   }
}
