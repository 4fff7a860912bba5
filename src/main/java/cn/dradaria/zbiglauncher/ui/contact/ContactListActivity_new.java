/*
 * Shows the phone's contacts in a searchable list, with an optional grid of first-character index
 * buttons. onCreate wires the views and starts a ContactLoadTask. The task reports to
 * ContactListHandler, which stores the list in contacts and installs a ContactAdapter.
 * ContactSearchWatcher, ContactListActionListener and the letter listeners read and replace
 * contacts, adapter and searchBox directly, which is why those fields are package-visible. A
 * ContactChangeObserver on the system contacts data passes its notifications to the same handler.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.observer.ContactChangeObserver;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglaucher.database.ContactDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactListActivity_new extends BaseActivity {

    EditText searchBox;
    private Button searchButton;
    ListView contactList;

    ContactDataManager database;

    private Intent intent;
    private Bundle extras;
    /**
     * Holds the "pageActivity" extra from the launching intent and stays null when the intent has
     * no extras. FavoriteContactActivity passes "ContactFastActivity" here.
     */
    String pageActivity;

    // 搜索显示字母索引
    private GridView letterGrid;
    /**
     * Rows built by buildLetterIndex. Each row is a map with the keys "pinyin", and optionally
     * "xing0" and "xing1", one for each cell of the index grid.
     */
    private List sections;

    // 联系人列表
    List contacts;
    ProgressBar progressBar;
    ContactAdapter adapter;

    // 加载联系人
    private ContactLoadTask loadTask;

    // 增加联系人
    private RelativeLayout addContactLayout;

    // 标题
    private TextView titleView;

    // 是否显示字母索引
    private boolean letterVisible = false;

    // 控制显示、隐藏字母索引
    private LinearLayout letterLayout;
    private boolean letterLayoutHidden = false;

    // 清除搜索条目
    private Button clearButton;

    private ContactChangeObserver contactObserver;

    // 获取联系人后，缓存联系人头像，页面销毁时回收内存
    Bitmap cachedIcon = null;

    // 处理联系人列表消息
    Handler handler = new ContactListHandler(this);

    // 根据关键字过滤
    private TextWatcher searchWatcher = new ContactSearchWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("ContactListActivity_new------onCreate");
        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.contact_list);

        contactList = (ListView) findViewById(R.id.listview_contact);
        searchBox = (EditText) findViewById(R.id.search_editer);
        titleView = (TextView) findViewById(R.id.title_center_content);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        addContactLayout = (RelativeLayout) findViewById(R.id.add_contact_layout);
        searchButton = (Button) findViewById(R.id.contact_search_button);
        letterGrid = (GridView) findViewById(R.id.letter_grid);
        letterLayout = (LinearLayout) findViewById(R.id.letterLayout);
        clearButton = (Button) findViewById(R.id.clear_button);
        ImageView leftImageView = (ImageView) findViewById(R.id.title_left_image);
        TextView leftTextView = (TextView) findViewById(R.id.title_left_content);
        leftTextView.setText(R.string.title_mainmenu);
        leftImageView.setBackgroundResource(R.drawable.ic_backtohome);
        // The task receives the handler and the progress bar. Its results reach contacts only
        // through ContactListHandler.
        loadTask = new ContactLoadTask(this, handler, progressBar);
        loadTask.execute(new Context[]{this});

        intent = getIntent();
        extras = intent.getExtras();
        if (extras != null) {
            pageActivity = extras.getString("pageActivity");
        }

        ContactListActionListener listener = new ContactListActionListener(this);
        contactList.setOnItemClickListener(listener);
        addContactLayout.setOnClickListener(listener);
        searchButton.setOnClickListener(listener);
        clearButton.setOnClickListener(listener);
        searchBox.addTextChangedListener(searchWatcher);
        findViewById(R.id.title_left_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
        });
		titleView.setText(R.string.contact_title);
		
		// Taken from the application context, so the shared manager keeps no reference to this
		// activity.
		database = ContactDataManager.getInstance(getApplicationContext());

        contactObserver = new ContactChangeObserver(handler);
        // With notifyForDescendants set to true, changes under any URI below ContactsContract.Data
        // count, not just the base URI.
        getContentResolver().registerContentObserver(
                ContactsContract.Data.CONTENT_URI, true, contactObserver);
    }

    /**
     * Builds the index grid from the loaded contacts and toggles it: one call shows the grid and
     * the next call hides it. A null or empty contact list leaves everything unchanged.
     */
    final void buildLetterIndex() {
        if (contacts == null || contacts.size() == 0) {
            return;
        }
        List entries = new ArrayList();
        Map counts = new HashMap();
        for (Iterator it = contacts.iterator(); it.hasNext(); ) {
            ContactEntry contact = (ContactEntry) it.next();
            String name = contact.detail.name;
            // Missing or empty names are tallied under "#", the same bucket as names that start
            // with a non-Chinese character.
            if (name == null || name.length() == 0) {
                Integer count = (Integer) counts.get("#");
                counts.put("#", count == null ? 1 : count + 1);
                continue;
            }
            // A Chinese first character becomes its own key, so each distinct leading character
            // gets one index cell.
            char key = name.charAt(0);
            if (isChineseChar(key)) {
                Integer count = (Integer) counts.get(String.valueOf(key));
                counts.put(String.valueOf(key), count == null ? 1 : count + 1);
                continue;
            }
            Integer count = (Integer) counts.get("#");
            counts.put("#", count == null ? 1 : count + 1);
        }
        if (counts.get("#") != null) {
            // "#" is kept as a key, but its tally is replaced by 0 before the sort, so the
            // comparator sees 0 for it and not the real count.
            counts.put("#", 0);
        }
        entries.clear();
        List list = new ArrayList();
        list.addAll(counts.entrySet());
        Collections.sort(list, new EntryValueComparator());
        Map map;
        // Packs the sorted keys three to a row. For example, five keys K1 to K5 give {pinyin:K1,
        // xing0:K2, xing1:K3} and then {pinyin:K4, xing0:K5}. A short last row leaves those keys
        // absent, and the click listeners skip absent keys.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); entries.add(map)) {
            java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
            map = new HashMap();
            map.put("pinyin", entry.getKey());
            if (iterator.hasNext()) {
                java.util.Map.Entry entry1 = (java.util.Map.Entry) iterator.next();
                map.put("xing0", entry1.getKey());
            }
            if (iterator.hasNext()) {
                java.util.Map.Entry entry2 = (java.util.Map.Entry) iterator.next();
                map.put("xing1", entry2.getKey());
            }
        }

        // 创建字母索引
        sections = entries;
        // A fresh LetterIndexAdapter is created on every showing call, so the grid reflects the
        // current contacts.
        if (!letterVisible) {
            letterVisible = true;
            letterGrid.setVisibility(View.VISIBLE);
            // 字母检索
            LetterIndexAdapter letterAdapter = new LetterIndexAdapter(this, this, sections);
            letterGrid.setAdapter(letterAdapter);
        } else {
            letterVisible = false;
            letterGrid.setVisibility(View.GONE);
            if (letterLayoutHidden) {
                letterLayoutHidden = false;
                letterLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns true for every char at or above 19968 (U+4E00, where the CJK Unified Ideographs
     * block starts). A Java char is at most 65535, so the upper bound of 171941 never rejects a
     * char.
     */
    static boolean isChineseChar(char c) {
        return c >= 19968 && c <= 171941;
    }
	
	@Override
    protected void onResume() {
        super.onResume();
    }
	
    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when this activity is brought back with a new intent instead of being recreated.
        // Only the in-memory contacts list is changed here; the database is not touched.
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        System.out.println("onnew");
        if (extras != null) {
            // A missing "which" reads as -1, and like any index outside the list it removes
            // nothing.
            int which = extras.getInt("which", -1);
            System.out.println("listItems: " + contacts);
            if (which >= 0) {
                if (contacts != null && which < contacts.size()) {
                    // "which" is an int, so this removes by index.
                    contacts.remove(which);
                    System.out.println("listItems-->: " + contacts);
                    // Installs a new adapter over the shortened list instead of only notifying the
                    // existing one.
                    adapter = new ContactAdapter(this, this.getApplicationContext(), contacts);
                    contactList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate. Without this, the content resolver would keep the
        // observer, and through its handler this activity, after the activity is destroyed.
        getContentResolver().unregisterContentObserver(contactObserver);
        contactObserver = null;

        // 释放头像Bitmap缓存
        if (cachedIcon != null && !cachedIcon.isRecycled()) {
            cachedIcon.recycle();
            System.gc();
        }
    }

}
