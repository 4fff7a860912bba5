/*
 * Shows favourite contacts in a grid whose backing list, items, is shared with FavoriteAdapter and
 * the delete listeners. onResume starts a FavoriteLoadTask every time the screen comes to the
 * front, so favourites added from the contact list appear on return. One ContactChangeObserver
 * listens both to the system contacts data and to the private favourites URI, and passes
 * notifications to RefreshHandler. appendPlaceholderItem adds a contactType -1 entry that shows
 * the "add" icon and label.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.observer.ContactChangeObserver;
import cn.dradaria.zbiglauncher.contact.ContactDetail;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialog;
import cn.dradaria.zbiglaucher.database.ContactDataManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FavoriteContactActivity extends BaseActivity {

    private GridView contactGrid;
    private RelativeLayout addLayout;

    FavoriteAdapter gridAdapter;
    /**
     * The adapter holds this same list, so any change to it followed by notifyDataSetChanged
     * updates the grid. FavoriteDeleteConfirmListener removes entries from it by position.
     */
    List items = new ArrayList();

    /**
     * Kept in a field so the delete listeners can dismiss it and onDestroy can close it if it is
     * still open.
     */
    ContactDialog dialog;

    // 私有数据库保持同步
    ContactDataManager database;

    // 监听ContentProvider变化
    private ContactChangeObserver contactObserver;

    // 查询无联系人
    TextView emptyView;

    LayoutInflater inflater;

    /**
     * Created during field initialisation, so it is ready when onCreate hands it to the observer.
     */
    private Handler handler = new RefreshHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("===FavoriteContactActivity======onCreate==");
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(R.layout.favorite_contact_list);

        contactObserver = new ContactChangeObserver(handler);
        database = ContactDataManager.getInstance(getApplicationContext());

        this.getContentResolver().registerContentObserver(
                ContactsContract.Data.CONTENT_URI, true, contactObserver);
        // The same observer is registered a second time, so edits to the private favourites store
        // reach the handler just as edits to system contacts do.
        this.getContentResolver().registerContentObserver(
                ContactDataManager.contactInfoUri, true,
                contactObserver);

        TextView titleView = (TextView) findViewById(R.id.title_center_content);
        titleView.setText(R.string.favorite);

        emptyView = (TextView) findViewById(R.id.empty);
        contactGrid = (GridView) findViewById(R.id.contact_grid);
        addLayout = (RelativeLayout) findViewById(R.id.create_favorite_layout);

        // The adapter starts over an empty list; entries arrive only when onResume runs
        // loadFavorites.
        gridAdapter = new FavoriteAdapter(this, items);
        contactGrid.setAdapter(gridAdapter);

        contactGrid.setOnItemClickListener(new ItemClickListener(this));
        contactGrid.setOnItemLongClickListener(new ItemLongClickListener(this));

        addLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FavoriteContactActivity.this,
                        ContactListActivity_new.class);
                Bundle b = new Bundle();
                // As the add cell does: a contact tapped in the list becomes a favourite.
                b.putString("pageActivity", "ContactFastActivity");
                intent.putExtras(b);
                FavoriteContactActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * A new task is created on every call, because an AsyncTask instance can be executed only
     * once.
     */
    void loadFavorites() {
        new FavoriteLoadTask(this).execute();
    }

    // 在列表末尾追加一个contactType为-1的占位项
    static void appendPlaceholderItem(FavoriteContactActivity activity) {
        // Builds the placeholder from resources: its label comes from favorite_add and its icon
        // from add_head_icon. The icon is stored in detail.icon as bytes, like a real contact's
        // icon.
        ContactEntry entry = new ContactEntry();
        entry.contactType = -1;
        entry.detail.name = activity.getResources().getString(R.string.favorite_add);
        ContactDetail detail = entry.detail;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.add_head_icon);
        byte[] icon;
        if (bitmap == null) {
            icon = null;
        } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect. The resulting bytes
            // follow the same byte[] icon path that the grid decodes for real contacts.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            icon = stream.toByteArray();
        }
        detail.icon = icon;
        activity.items.add(entry);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads in onResume and not only in onCreate, so changes made in ContactListActivity_new
        // are shown on return.
        loadFavorites();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing the dialog here stops it from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // A single unregister call removes the observer from both URIs it was registered on.
        this.getContentResolver().unregisterContentObserver(contactObserver);
        contactObserver = null;
    }

}
