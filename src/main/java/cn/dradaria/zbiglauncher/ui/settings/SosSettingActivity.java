/*
 * Screen for the SOS feature: a switch and three rows for a call number, an SMS number and an SMS
 * text, each stored as a string in the SosSettinginfo shared preferences. Tapping a row opens an
 * edit dialog built by createEditDialog, whose OK button hands the typed text and the row's key to
 * SosSettingSaveListener. onCreate builds the SosPreferences object before initViews, which reads
 * it, and registers a SosStatusCallback with LocationServer. onDestroy dismisses any open dialogs
 * and unregisters that callback, and each resume strips spaces from the clipboard text.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.apk.SosPreferences;
import cn.dradaria.zbiglauncher.logic.settings.LocationServer;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.widget.contact.ChoiceDialog;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialogBuilder;
import cn.dradaria.zbiglauncher.widget.settings.NubiaSwitch;

public class SosSettingActivity extends BaseActivity implements View.OnClickListener {
    NubiaSwitch sosSwitch;
    TextView tipText;
    private RelativeLayout callRow;
    private RelativeLayout smsRow;
    private RelativeLayout smsTextRow;
    private TextView callTitle;
    private TextView callNumberText;
    private TextView smsTitle;
    private TextView smsNumberText;
    private TextView smsTextTitle;
    private TextView smsTextContent;
    /**
     * Holds the input field of the most recently built dialog; each row tap replaces it.
     */
    EditText editText;

    private Context context;
    LocationServer locationServer;

    private ChoiceDialog callDialog;
    private ChoiceDialog smsDialog;
    private ChoiceDialog smsTextDialog;

    SosPreferences locationChecker;
    boolean defaultFlag = true;
    boolean secondFlag = false;


    /**
     * Builds, but does not show, a dialog with a single EditText prefilled with the stored value
     * for key and the cursor at its end. The sms_text key allows any input up to the
     * SosSmsText_maxLength resource; the other keys accept digits only, at most 12.
     */
    private ContactDialogBuilder createEditDialog(String key) {
        editText = new EditText(this);
        int maxLength = 12;
        if ("sms_text".equals(key)) {
            maxLength = context.getResources().getInteger(R.integer.SosSmsText_maxLength);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        editText.setFilters(new InputFilter[] {
            new InputFilter.LengthFilter(maxLength)
        });
        editText.setText(getSetting(key));

        Drawable d = getResources().getDrawable(R.drawable.ic_call_bg);
        editText.setBackground(d);
        editText.setTextColor(Color.BLACK);
        editText.setSelection(editText.getText().length());

        // Converts dp to pixels with rounding: at density 2.0, the 42dp minimum height gives (int)
        // 84.5 = 84 px and the 10dp padding gives (int) 20.5 = 20 px.
        float scale = getResources().getDisplayMetrics().density;
        editText.setMinHeight((int) (42 * scale + 0.5f));
        editText.setPadding((int) (10 * scale + 0.5f), 0, (int) (10 * scale + 0.5f), 0);

        ContactDialogBuilder builder = new ContactDialogBuilder(this);
        // Cancel gets no listener here; only OK saves, through SosSettingSaveListener with the
        // same key.
        builder.setTitle(getResources().getString(R.string.choiceEnterItem))
            .setView(editText)
            .setPositiveButton(R.string.old_dialog_ok, new SosSettingSaveListener(this, key))
            .setNegativeButton(R.string.old_dialog_cancel);

        return builder;
    }

    final void initViews() {
        // context is this activity; createEditDialog reads the SMS length resource through it.
        context = this;
        callRow = (RelativeLayout) findViewById(R.id.sos_card1_row);
        smsRow = (RelativeLayout) findViewById(R.id.sos_card2_row);
        smsTextRow = (RelativeLayout) findViewById(R.id.sos_card3_row);
        sosSwitch = (NubiaSwitch) findViewById(R.id.sos_switch);
        callTitle = (TextView) findViewById(R.id.call_number_title);
        callNumberText = (TextView) findViewById(R.id.call_number_text);
        smsTitle = (TextView) findViewById(R.id.sms_number_title);
        smsNumberText = (TextView) findViewById(R.id.sms_number_text);
        smsTextTitle = (TextView) findViewById(R.id.sms_text_title);
        smsTextContent = (TextView) findViewById(R.id.sms_text_tip);
        tipText = (TextView) findViewById(R.id.sos_tip_text);
        callRow.setOnClickListener(this);
        smsRow.setOnClickListener(this);
        smsTextRow.setOnClickListener(this);

        boolean isOpen;
        String callNumber;
        String smsNumber;

        // A closed switch also writes des_open as off, so the stored flag matches what the switch
        // shows.
        isOpen = locationChecker.isDesOpenCheck();
        callNumber = getSetting("call_number");
        smsNumber = getSetting("sms_number");

        sosSwitch.setChecked(isOpen);
        if (!isOpen) {
            putSetting("des_open", "off");
        } else {
            tipText.setText(R.string.sos_hint);
        }
        // Missing numbers are stored as empty strings, so the null checks below pass for both;
        // sms_text is not seeded and may stay null, leaving its row's texts as the layout set
        // them.
        if (callNumber == null) {
            putSetting("call_number", "");
        }
        if (smsNumber == null) {
            putSetting("sms_number", "");
        }

        if (getSetting("call_number") != null) {
            // An empty value shows a hint string in place of the number; the title is the same
            // either way.
            if (getSetting("call_number").toString().isEmpty()) {
                callTitle.setText(R.string.sos_title1);
                callNumberText.setText(R.string.callNumberTip);
            } else {
                callTitle.setText(R.string.sos_title1);
                callNumberText.setText(getSetting("call_number"));
            }
        }
        if (getSetting("sms_number") != null) {
            if (getSetting("sms_number").toString().isEmpty()) {
                smsTitle.setText(R.string.sos_title2);
                smsNumberText.setText(R.string.callNumberTip);
            } else {
                smsTitle.setText(R.string.sos_title2);
                smsNumberText.setText(getSetting("sms_number"));
            }
        }
        if (getSetting("sms_text") != null) {
            if (getSetting("sms_text").toString().isEmpty()) {
                smsTextTitle.setText(R.string.sos_title3);
                smsTextContent.setText(R.string.smsContentTip);
            } else {
                smsTextTitle.setText(R.string.sos_title3);
                smsTextContent.setText(getSetting("sms_text"));
            }
        }

        this.findViewById(R.id.back_button).setOnClickListener(new SosSettingBackListener(this));
        ((TextView) this.findViewById(R.id.title_value)).setText(R.string.sos_setting_title);
        // The listener is attached after setChecked above, so restoring the stored state does not
        // fire it.
        sosSwitch.setOnCheckedChangeListener(new SosSwitchListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sos_card1_row:
                // show() returns the dialog, which is kept so onDestroy can dismiss it.
                callDialog = createEditDialog("call_number").show();
                callDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.sos_card2_row:
                smsDialog = createEditDialog("sms_number").show();
                smsDialog.setCanceledOnTouchOutside(true);
                break;
            case R.id.sos_card3_row:
                smsTextDialog = createEditDialog("sms_text").show();
                smsTextDialog.setCanceledOnTouchOutside(true);
                break;
            default:
                break;
         }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_setting_activity);
        locationChecker = new SosPreferences(this);
        initViews();
        locationServer = LocationServer.getInstance(this);
        locationServer.registerCallback(new SosStatusCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed so they do not outlive the activity's window.
        if (smsTextDialog != null) {
            smsTextDialog.dismiss();
            smsTextDialog = null;
        }
        if (callDialog != null) {
            callDialog.dismiss();
            callDialog = null;
        }
        if (smsDialog != null) {
            smsDialog.dismiss();
            smsDialog = null;
        }

        if (locationServer != null) {
            locationServer.unregisterCallback();
        }
    }

    /**
     * Returns null when key was never written.
     */
    private String getSetting(String key) {
        SharedPreferences settings = getSharedPreferences("SosSettinginfo", Context.MODE_PRIVATE);
        return settings.getString(key, null);
    }

    final void putSetting(String key, String value) {
        SharedPreferences settings = this.getSharedPreferences("SosSettinginfo", Context.MODE_PRIVATE);
        // commit writes synchronously, so the getSetting calls right after putSetting in initViews
        // already see the new value.
        settings.edit().putString(key, value).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces the clipboard text with a copy trimmed at both ends and with every space
        // removed; for example " 12 34 " becomes "1234". An empty clipboard, where getText returns
        // null, is left alone.
        ClipboardManager cbMgr = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence cp = cbMgr.getText();
        if (null != cp) {
            final String valueStr = cp.toString();
            final String stripedStr = valueStr.trim().replace(" ", "");
            cbMgr.setText(stripedStr);
        }
    }
}
