/*
 * Handles a tap on the third cell of a letter-index row. It copies that row's "xing1" key into the
 * search box, which makes ContactSearchWatcher filter the list. A last row with fewer than three
 * keys lacks "xing1", and the tap is then ignored.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.text.TextUtils;
import android.view.View;

import java.util.Map;

class ThirdLetterClickListener
    implements android.view.View.OnClickListener
{
	
	final LetterIndexAdapter adapter;
	final int position;

    @Override
    public void onClick(View view)
    {
        String s = (String)((Map)adapter.items.get(position)).get("xing1");
        if (!TextUtils.isEmpty(s))
            adapter.activity.searchBox.setText(s);
    }

    ThirdLetterClickListener(LetterIndexAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
