/*
 * Supplies the favourites grid with one view per ContactEntry, showing its avatar and name. The
 * list is held by reference and can be swapped with setItems, after which notifyDataSetChanged is
 * needed for the grid to redraw. Views are recycled through a FavoriteViewHolder kept in each
 * view's tag, so a row is inflated only when no recycled view is offered.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.widget.contact.CircleView;

import java.util.List;

final class FavoriteAdapter extends BaseAdapter {
   final FavoriteContactActivity activity;
   private List items;

   FavoriteAdapter(FavoriteContactActivity activity, List items) {
      this.activity = activity;
      this.items = items;
   }

   public final void setItems(List items) {
      this.items = items;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // The position doubles as the id, so an id follows the slot, not the contact, when the list
      // changes.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      FavoriteViewHolder holder;
      if(convertView == null) {
         convertView = this.activity.inflater.inflate(R.layout.favorite_contact_item, null);
         holder = new FavoriteViewHolder(this);
         holder.icon = (CircleView)convertView.findViewById(R.id.avatar);
         holder.title = (TextView)convertView.findViewById(R.id.name);
         convertView.setTag(holder);
      } else {
         holder = (FavoriteViewHolder)convertView.getTag();
      }

      // A null icon falls back to the head_face drawable. Otherwise the stored bytes are decoded
      // into a new bitmap each time the row is bound.
      byte[] iconBytes = ((ContactEntry)this.items.get(position)).detail.icon;
      if(iconBytes == null) {
         holder.icon.setImageResource(R.drawable.head_face);
      } else {
         Bitmap bitmap = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
         holder.icon.setImageBitmap(bitmap);
      }

      String name = ((ContactEntry)this.items.get(position)).detail.name;
      holder.title.setText(name);
      return convertView;
   }
}
