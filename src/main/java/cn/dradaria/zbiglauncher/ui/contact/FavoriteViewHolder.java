/*
 * Caches the avatar and name views of one recycled grid row, stored in that row's tag by
 * FavoriteAdapter.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.widget.TextView;

import cn.dradaria.zbiglauncher.widget.contact.CircleView;

final class FavoriteViewHolder {
   final FavoriteAdapter adapter;
   CircleView icon;
   TextView title;

   FavoriteViewHolder(FavoriteAdapter adapter) {
      this.adapter = adapter;
   }
}
