/*
 * Builds the rows of a letter index for ContactListActivity_new, each bound to a Map with optional
 * pinyin, xing0 and xing1 strings. Each value is shown on its own button, and a missing xing value
 * hides its button. Every button gets a fresh click listener carrying the row position, so a tap
 * is resolved against items at that position. Rows are recycled through a LetterIndexViewHolder
 * kept in the view's tag.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import cn.dradaria.zbiglauncher.R;

import java.util.List;
import java.util.Map;

final class LetterIndexAdapter extends BaseAdapter {
   final ContactListActivity_new activity;
   private LayoutInflater inflater;
   /**
    * Public and held by reference; after it is changed or replaced, notifyDataSetChanged is needed
    * before the list shows the change.
    */
   public List items;

   LetterIndexAdapter(ContactListActivity_new activity, Context context, List items) {
      this.activity = activity;
      this.inflater = LayoutInflater.from(context);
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
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      LetterIndexViewHolder holder;
      if(convertView == null) {
         holder = new LetterIndexViewHolder(this.activity);
         convertView = this.inflater.inflate(R.layout.contact_letter_item, null);
         holder.pinyinButton = (Button)convertView.findViewById(R.id.pinyin);
         holder.xing0Button = (Button)convertView.findViewById(R.id.first);
         holder.xing1Button = (Button)convertView.findViewById(R.id.second);
         convertView.setTag(holder);
      } else {
         holder = (LetterIndexViewHolder)convertView.getTag();
         // A recycled row may have had a button hidden for an earlier row, so both are made
         // visible again before binding.
         holder.xing0Button.setVisibility(View.VISIBLE);
         holder.xing1Button.setVisibility(View.VISIBLE);
      }

      // With no pinyin value the button keeps its current text, which on a recycled row is the
      // earlier row's text.
      if(((Map)this.items.get(position)).get("pinyin") != null) {
         holder.pinyinButton.setText((CharSequence)((Map)this.items.get(position)).get("pinyin"));
      }

      if(((Map)this.items.get(position)).get("xing0") != null) {
         holder.xing0Button.setText((CharSequence)((Map)this.items.get(position)).get("xing0"));
      } else {
         // A missing xing0 takes the button out of the layout instead of leaving a
         // blank one.
         holder.xing0Button.setVisibility(View.GONE);
      }

      if(((Map)this.items.get(position)).get("xing1") != null) {
         holder.xing1Button.setText((CharSequence)((Map)this.items.get(position)).get("xing1"));
      } else {
         holder.xing1Button.setVisibility(View.GONE);
      }

      // Listeners are set again on every bind, so a recycled row reports its current position
      // rather than the one it was first built for.
      holder.pinyinButton.setOnClickListener(new FirstLetterClickListener(this, position));
      holder.xing0Button.setOnClickListener(new SecondLetterClickListener(this, position));
      holder.xing1Button.setOnClickListener(new ThirdLetterClickListener(this, position));
      return convertView;
   }
}
