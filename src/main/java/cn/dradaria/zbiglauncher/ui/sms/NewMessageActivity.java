/*
 * Composes and sends a new SMS. On multi-SIM devices, onCreate wires two labelled buttons that
 * send through slot 0 or 1; otherwise the bottom bar sends through NewMessageClickListener. The
 * contact button opens a picker, and onActivityResult adds the picked contact as a recipient. The
 * initial recipient comes from intent extras or from an smsto: URI. Each send path checks
 * restricted mode and default-SMS-app status, validates the number and text, sends, then opens
 * ConversationActivity for that number and finishes.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.logic.sms.SmsSender;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.ModeChecker;
import cn.dradaria.zbiglauncher.widget.phone.ImgTextBtnH;
import cn.dradaria.zbiglauncher.widget.sms.RecipientEditView;

public class NewMessageActivity extends BaseActivity {
  
  
  RecipientEditView recipients;
  EditText messageInput;
  /**
   * Set from intent extras, an smsto: URI or a contact-picker result; the send paths read the
   * number from the recipient field instead.
   */
  String phoneNumber;
  /**
   * Stored with the outgoing ChatMessage, then overwritten with the recipient field's text for the
   * ConversationActivity extras.
   */
  String contactName;
  String messageText;
  private NewMessageClickListener actionListener;
  private LinearLayout bottomLayout;
  private ImageView contactButton;
  private String fromContactDetails;
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
     super.onActivityResult(requestCode, resultCode, data);
     // requestCode is not checked, so any RESULT_OK result is handled as a contact pick;
     // NewMessageClickListener starts the picker with request code 80.
     if(resultCode == RESULT_OK)
     {
        Bundle extras = data.getExtras();
        if(extras != null)
        {
           String number = extras.getString("phoneNumber");
           this.phoneNumber = number;
           String name = extras.getString("name");
           this.contactName = name;
           this.recipients.addRecipient(0, number, name);
           this.messageInput.requestFocus();
        } else
        {
           // An OK result without extras only returns focus to the recipient field.
           this.recipients.requestFocus();
        }
     }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.log("NewMessageActivity------onCreate");
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.new_message);

    recipients = (RecipientEditView)findViewById(R.id.recipients);
    messageInput = (EditText)findViewById(R.id.message_input);
    contactButton = (ImageView) findViewById(R.id.contact_btn);
    this.actionListener = new NewMessageClickListener(this);
    bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
      if (LauncherUtils.isMultiSim()) {
        // INVISIBLE rather than GONE keeps the bottom bar's space in the layout while the two SIM
        // send buttons are shown.
        bottomLayout.setVisibility(View.INVISIBLE);
        ((LinearLayout) findViewById(R.id.send_layout)).setVisibility(View.VISIBLE);
        ((ImgTextBtnH)findViewById(R.id.send_button1)).setOnClickListener(new OnClickListener() {
          
          @Override
          public void onClick(View arg0) {
            Logger.log("==send_button1=");
            // Restricted mode refuses to send, showing a toast and stopping before any other
            // check.
            if(ModeChecker.isRestrictedMode(NewMessageActivity.this))
            {
                String toastString = getResources().getString(R.string.restricted_override);
                Toast.makeText(NewMessageActivity.this, toastString, Toast.LENGTH_SHORT).show();
                return;
            }
            SmsSender sender = new SmsSender(getApplicationContext());
            // Sending also stops with a toast unless this app is the default SMS app.
            if(!sender.isDefaultSmsApp()){
                Toast.makeText(getApplicationContext(), R.string.toast_is_not_default_sms_app, Toast.LENGTH_SHORT).show();
                return;
           }
            messageText = messageInput.getText().toString().trim();
            String phoneNumbers = recipients.getPhoneNumbers();
            // An empty recipients string stays empty; otherwise all spaces are removed, so "123
            // 456" becomes "123456".
            String phoneNumber =  TextUtils.isEmpty(phoneNumbers) ? phoneNumbers.trim() : phoneNumbers.replace(" ", "");
            // isGlobalPhoneNumber rejects an empty string, so a missing recipient gives the
            // wrong-number toast rather than the empty-content toast.
            if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(messageText)) { 
                  Long timestamp = System.currentTimeMillis();
                  ChatMessage msg = new ChatMessage(contactName, String.valueOf(timestamp), messageText, phoneNumber);
                  // Slot 0 here; the second button's handler uses slot 1.
                  sender.sendMessage(msg, 0);
                  Intent intent = new Intent(NewMessageActivity.this, ConversationActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("phoneNumber", phoneNumber);
                  // Replaced with the recipient field's visible text only after the message was
                  // built with the previous value.
                  contactName = recipients.getText().toString().trim();
                  bundle.putString("name", contactName);
                  intent.putExtras(bundle);
                  startActivity(intent);
                  finish();
                  
                } else {
                    Toast.makeText(NewMessageActivity.this, getResources().getString(R.string.toast_content_is_empty), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(NewMessageActivity.this, getResources().getString(R.string.toast_error_phone_number), Toast.LENGTH_SHORT).show();
            }
          }
        });
        ((ImgTextBtnH)findViewById(R.id.send_button1)).setLabel(LauncherUtils.getSimLabel(this, 0));
        ((ImgTextBtnH)findViewById(R.id.send_button2)).setOnClickListener(new OnClickListener() {
          
          @Override
          public void onClick(View arg0) {
            // Same steps as the first button's handler, except that the message goes out on SIM
            // slot 1.
            Logger.log("==send_button2=");
            if(ModeChecker.isRestrictedMode(NewMessageActivity.this))
            {
                String toastString = getResources().getString(R.string.restricted_override);
                Toast.makeText(NewMessageActivity.this, toastString, Toast.LENGTH_SHORT).show();
                return;
            }
            SmsSender sender = new SmsSender(getApplicationContext());
            if(!sender.isDefaultSmsApp()){
                Toast.makeText(getApplicationContext(), R.string.toast_is_not_default_sms_app, Toast.LENGTH_SHORT).show();
                return;
           }
            messageText = messageInput.getText().toString().trim();
            String phoneNumbers = recipients.getPhoneNumbers();
            String phoneNumber =  TextUtils.isEmpty(phoneNumbers) ? phoneNumbers.trim() : phoneNumbers.replace(" ", "");
            if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
                if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(messageText)) {
                  Long timestamp = System.currentTimeMillis();
                  ChatMessage msg = new ChatMessage(contactName, String.valueOf(timestamp), messageText, phoneNumber);
                  sender.sendMessage(msg, 1);
                  Intent intent = new Intent(NewMessageActivity.this, ConversationActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putString("phoneNumber", phoneNumber);
                  contactName = recipients.getText().toString().trim();
                  bundle.putString("name", contactName);
                  intent.putExtras(bundle);
                  startActivity(intent);
                  finish();
                  
                } else {
                    Toast.makeText(NewMessageActivity.this, getResources().getString(R.string.toast_content_is_empty), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(NewMessageActivity.this, getResources().getString(R.string.toast_error_phone_number), Toast.LENGTH_SHORT).show();
            }
          }
        });
        ((ImgTextBtnH)findViewById(R.id.send_button2)).setLabel(LauncherUtils.getSimLabel(this, 1));
      } else {
     
        // The else branch ends on this line; the contact button and the intent handling below run
        // in both SIM modes.
        bottomLayout.setOnClickListener(this.actionListener);  }
        contactButton.setOnClickListener(this.actionListener);
        Intent intent1  = getIntent();
        Bundle bundle  = intent1.getExtras();
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber");
            contactName = bundle.getString("name");
            fromContactDetails = bundle.getString("from");
            // The first argument of addRecipient is 0 only when the "from" extra equals
            // "ContactDetailsActivity"; otherwise it is 1.
            if ("ContactDetailsActivity".equals(fromContactDetails)) {
                recipients.addRecipient(0, phoneNumber,
                        contactName);
                    } else {
                        recipients.addRecipient(1, phoneNumber,
                                contactName);
                    }
            // With a recipient preset, focus goes straight to the message text.
            messageInput.requestFocus();
        } else {
            Uri uri = intent1.getData();
            if (uri != null && uri.getScheme().equals("smsto")) {
                // The number is everything after "smsto:" in the URI's string form, so "smsto:123"
                // gives "123"; NameLookupTask then runs with this activity.
                phoneNumber = uri.toString().substring(
                        "smsto:".length());
                new NameLookupTask(this).execute();
            } else {
                // Without extras or an smsto: URI, the user starts by entering a recipient.
                recipients.requestFocus();
            }
            
        }
        
        findViewById(R.id.title_back_container).setOnClickListener(new OnClickListener() {
          
          @Override
          public void onClick(View arg0) {
              // The title bar's back area closes the screen without sending.
              finish();
          }
      });

    ((TextView) findViewById(R.id.title_text)).setText(R.string.create_new_message);
  }

 
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
        // Back finishes the activity at once, and the event is still passed on to super.onKeyDown.
        finish();
        break;
    }
    return super.onKeyDown(keyCode, event);
}

}
