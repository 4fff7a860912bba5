/*
 * Handles a tap on the second cell of a letter-index row. It copies that row's "xing0" key into
 * the search box, which makes ContactSearchWatcher filter the list. A last row with only one key
 * lacks "xing0", and the tap is then ignored.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.text.TextUtils;
import android.view.View;

import java.util.Map;

class SecondLetterClickListener
    implements android.view.View.OnClickListener
{
	
	final LetterIndexAdapter adapter;
	final int position;

    @Override
    public void onClick(View view)
    {
        String s = (String)((Map)adapter.items.get(position)).get("xing0");
        if (!TextUtils.isEmpty(s))
            adapter.activity.searchBox.setText(s);
    }

    SecondLetterClickListener(LetterIndexAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
}
