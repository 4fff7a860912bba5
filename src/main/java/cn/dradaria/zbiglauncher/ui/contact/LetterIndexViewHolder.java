/*
 * Holds the pinyin, xing0 and xing1 buttons of one recycled letter-index row, stored in the row's
 * tag by LetterIndexAdapter.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.widget.Button;

public final class LetterIndexViewHolder {
   Button pinyinButton;
   final ContactListActivity_new activity;
   Button xing0Button;
   Button xing1Button;

   public LetterIndexViewHolder(ContactListActivity_new activity) {
      this.activity = activity;
   }
}
