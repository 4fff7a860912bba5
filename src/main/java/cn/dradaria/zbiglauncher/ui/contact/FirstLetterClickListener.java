/*
 * Handles a tap on the first cell of a letter-index row. It copies that row's "pinyin" key into
 * the search box, which makes ContactSearchWatcher filter the list. A missing or empty key does
 * nothing.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.text.TextUtils;
import android.view.View;

import java.util.Map;

class FirstLetterClickListener
    implements android.view.View.OnClickListener
{
	
	final LetterIndexAdapter adapter;
	final int position;

    @Override
    public void onClick(View view)
    {
        String s = (String)((Map)adapter.items.get(position)).get("pinyin");
        if (!TextUtils.isEmpty(s))
            adapter.activity.searchBox.setText(s);
    }

    FirstLetterClickListener(LetterIndexAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
