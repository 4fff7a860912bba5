/*
 * Adds or edits one contact, and holds it in contactEntry, the single record that the extras, the
 * photo pick and the save all write into. Save stays disabled from prepareForLoad until updateView
 * has filled the fields. A picked image is shrunk and stored as JPEG bytes in the entry. save
 * checks the two fields and then passes the entry's detail either to ContactResultTask for an edit
 * or to SaveContactTask for an add. Delete goes through a confirm dialog whose accept button
 * belongs to DeleteContactConfirmListener.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.contact.ContactEntry;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.widget.contact.CircleView;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialog;
import cn.dradaria.zbiglaucher.database.ContactManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Adds a contact, or with the extra "isModify" edits the one that the other extras describe: its
 * name, number and a photo picked from the phone's images. An edit returns the saved name, number
 * and photo as extras with result 0; in edit mode the delete button asks first, then removes the
 * contact and returns RESULT_OK.
 */
public class CreateContactActivity_new extends BaseActivity {
    // The longer side of a picked photo, in pixels.
    private static final int PHOTO_SIZE = 256;

    ContactManager contactManager;
    ContactEntry contactEntry = new ContactEntry();
    // Set once the contact to edit is loaded, so that a second load keeps the user's changes.
    boolean loaded = false;
    boolean isModify;
    /**
     * Kept in a field so that onDestroy can dismiss a dialog that is still showing.
     */
    ContactDialog dialog;

    private TextView titleView;
    private CircleView headImage;
    private EditText nameInput;
    private EditText numberInput;
    private Button saveButton;
    private Button deleteButton;

    // Shows that a name and a number are both needed.
    private Handler toastHandler = new ToastHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("CreateContactActivity_new------onCreate");
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.create_contact);

        // The manager gets the application context, which outlives this screen.
        contactManager = ContactManager.getInstance(getApplicationContext());
        // When the extra is missing this is false, so add mode is the default.
        isModify = getIntent().getBooleanExtra("isModify", false);

        titleView = (TextView) findViewById(R.id.title);
        headImage = (CircleView) findViewById(R.id.headImg);
        nameInput = (EditText) findViewById(R.id.inputName);
        numberInput = (EditText) findViewById(R.id.inputNum);
        saveButton = (Button) findViewById(R.id.contact_save);
        deleteButton = (Button) findViewById(R.id.deleteContact);

        // One listener serves the photo, save, delete and cancel views, told apart by id.
        ActionListener listener = new ActionListener();
        headImage.setOnClickListener(listener);
        saveButton.setOnClickListener(listener);
        deleteButton.setOnClickListener(listener);
        findViewById(R.id.contact_cancel).setOnClickListener(listener);

        // The load starts only after every view is found, because the load steps use titleView,
        // saveButton and the input fields.
        new InitContactTask(this).execute();
    }

    /**
     * Before the load, on the UI thread: the title, and no saving until the fields are filled.
     */
    static void prepareForLoad(CreateContactActivity_new activity) {
        activity.titleView.setText(activity.isModify ? R.string.edit_contact_title : R.string.add_contact_title);
        activity.saveButton.setEnabled(false);
    }

    /**
     * The load, on a worker thread: the contact to edit, from the extras.
     */
    static void loadContactFromExtras(CreateContactActivity_new activity) {
        Bundle bundle = activity.getIntent().getExtras();
        // In add mode, or when there are no extras, the entry keeps its constructed values and
        // only loaded is set.
        if (activity.isModify && bundle != null) {
            ContactEntry entry = activity.contactEntry;
            entry.detail.name = bundle.getString("name");
            entry.detail.phoneNumber = bundle.getString("phoneNumber");
            entry.detail.icon = bundle.getByteArray("icon");
            entry.accountType = bundle.getString("accountType");
            // Bundle.getInt gives 0 for a missing key, so a missing contactType, dataId or
            // rawContactId reads as 0.
            entry.contactType = bundle.getInt("contactType");
            entry.dataId = bundle.getInt("dataId");
            entry.rawContactId = bundle.getInt("rawContactId");
        }
        activity.loaded = true;
    }

    /**
     * Puts the contact into the fields; the delete button shows only for an existing contact.
     */
    void updateView() {
        nameInput.setText(contactEntry.detail.name);
        numberInput.setText(contactEntry.detail.phoneNumber);
        showPhoto();
        deleteButton.setVisibility(isModify ? View.VISIBLE : View.GONE);
        // This turns save back on after prepareForLoad turned it off.
        saveButton.setEnabled(true);
    }

    private void showPhoto() {
        byte[] icon = contactEntry.detail.icon;
        // With no icon the default head is shown. Bytes that do not decode give a null bitmap,
        // which leaves the view empty.
        headImage.setImageBitmap(icon == null
                ? BitmapFactory.decodeResource(getResources(), R.drawable.contacts_default_head)
                : BitmapFactory.decodeByteArray(icon, 0, icon.length));
    }

    /**
     * The picked image becomes the contact's photo, scaled down to PHOTO_SIZE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no uri, keeps the current photo.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // openInputStream throws FileNotFoundException, an IOException, when the uri can't be
            // opened, and the catch below handles it.
            InputStream in = getContentResolver().openInputStream(data.getData());
            Bitmap picked = BitmapFactory.decodeStream(in);
            in.close();
            // Data that is not an image decodes to null and leaves the photo as it was.
            if (picked == null) {
                return;
            }
            // The longer side is capped at PHOTO_SIZE and images are never enlarged. For example,
            // 1024x768 gives scale 256/1024 = 0.25, so 256x192, while 200x100 keeps scale 1.
            float scale = Math.min(1f, (float) PHOTO_SIZE / Math.max(picked.getWidth(), picked.getHeight()));
            Bitmap photo = Bitmap.createScaledBitmap(picked, Math.round(picked.getWidth() * scale),
                    Math.round(picked.getHeight() * scale), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The JPEG bytes at quality 90 become the icon that save passes on.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            contactEntry.detail.icon = out.toByteArray();
            showPhoto();
        } catch (IOException e) {
            Logger.log("photo not read: " + e);
        }
    }

    private void save() {
        // Trimming makes a field of only spaces count as empty.
        String name = nameInput.getText().toString().trim();
        String number = numberInput.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            // Message 0 makes ToastHandler show that both a name and a number are needed.
            toastHandler.sendEmptyMessage(0);
            return;
        }
        contactEntry.detail.name = name;
        contactEntry.detail.phoneNumber = number;
        // Save is turned off before the task starts, so a second tap can't start another task.
        saveButton.setEnabled(false);
        // Both tasks get the same detail object, already holding the trimmed name and number.
        if (isModify) {
            new ContactResultTask(this, contactEntry.detail).execute();
        } else {
            new SaveContactTask(this, contactEntry.detail).execute();
        }
    }

    private void confirmDelete() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.confirm_dialog, null);
        ((TextView) dialogView.findViewById(R.id.message)).setText(R.string.contact_delete_message);
        dialog = new ContactDialog(this, R.style.Theme_Dialog_Permission);
        dialog.setContentView(dialogView);
        // A touch outside the dialog closes it, the same as Cancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Listeners added after show still work, because dialogView is the same view the dialog
        // displays.
        dialogView.findViewById(R.id.accept).setOnClickListener(new DeleteContactConfirmListener(this));
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    class ActionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.headImg:
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // Request code 1 is the only request this screen makes, so onActivityResult does
                // not check it.
                startActivityForResult(pick, 1);
                break;
            case R.id.contact_save:
                save();
                break;
            case R.id.deleteContact:
                confirmDelete();
                break;
            case R.id.contact_cancel:
                // Finishing without setResult returns RESULT_CANCELED to any caller.
                finish();
                break;
            }
        }
    }
}
