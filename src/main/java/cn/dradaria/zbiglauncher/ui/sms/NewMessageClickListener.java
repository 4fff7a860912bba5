/*
 * Handles clicks on NewMessageActivity's single-SIM send bar and its contact button. The send path
 * reads the activity's recipient and text fields, applies the same restricted-mode,
 * default-SMS-app, number and content checks as the multi-SIM buttons, and sends with slot
 * argument -1. It then hands over to ConversationActivity. The contact button starts
 * ContactListActivity_new for a result.
 */
package cn.dradaria.zbiglauncher.ui.sms;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.logic.sms.SmsSender;
import cn.dradaria.zbiglauncher.ui.contact.ContactListActivity_new;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.ModeChecker;

class NewMessageClickListener implements OnClickListener {
  final NewMessageActivity activity;
  
  NewMessageClickListener(NewMessageActivity activity) {
    this.activity = activity;
}
  @Override
  public void onClick(View view)
  {
     switch(view.getId())
     {
     case R.id.bottom_layout:
        Logger.log("==bottom_layout===");
        // Restricted mode and a non-default SMS app return at once with a toast.
        if(ModeChecker.isRestrictedMode(activity))
        {
            String toastString = activity.getResources().getString(R.string.restricted_override);
            Toast.makeText(activity, toastString, Toast.LENGTH_SHORT).show();
            return;
        }
        SmsSender sender = new SmsSender(activity.getApplicationContext());
        if(!sender.isDefaultSmsApp()){
            Toast.makeText(activity.getApplicationContext(), R.string.toast_is_not_default_sms_app, Toast.LENGTH_SHORT).show();
            return;
       }
        activity.messageText = activity.messageInput.getText().toString().trim();
        String phoneNumbers = activity.recipients.getPhoneNumbers();
        // An empty string stays empty; otherwise spaces are stripped, so "123 456" is validated as
        // "123456". An empty number then fails isGlobalPhoneNumber and shows the wrong-number
        // toast.
        String phoneNumber =  TextUtils.isEmpty(phoneNumbers) ? phoneNumbers.trim() : phoneNumbers.replace(" ", "");
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(activity.messageText)) {
              Long timestamp = System.currentTimeMillis();
              ChatMessage msg = new ChatMessage(activity.contactName, String.valueOf(timestamp), activity.messageText, phoneNumber);
              // -1 is passed as the slot, where the multi-SIM buttons pass 0 or 1.
              sender.sendMessage(msg, -1);
              Intent intent = new Intent(activity, ConversationActivity.class);
              Bundle bundle = new Bundle();
              bundle.putString("phoneNumber", phoneNumber);
              // The name extra is the recipient field's visible text, read after the message was
              // built with the earlier contactName.
              activity.contactName = activity.recipients.getText().toString().trim();
              bundle.putString("name", activity.contactName);
              intent.putExtras(bundle);
              activity.startActivity(intent);
              activity.finish();
              
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.toast_content_is_empty), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_error_phone_number), Toast.LENGTH_SHORT).show();
        }
        break;
     case R.id.contact_btn:
        Intent intent = new Intent(activity, ContactListActivity_new.class);
        Bundle bundle = new Bundle();
        bundle.putString("pageActivity", "NewMessageActivity");
        intent.putExtras(bundle);
        // Started for a result with request code 80; NewMessageActivity.onActivityResult adds an
        // OK result's phoneNumber and name extras as a recipient.
        activity.startActivityForResult(intent, 80);
        break;
    
     }
  }
}
