/*
 * Shows one contact's avatar, name and number taken from the launching intent, and offers editing,
 * messaging and calling. Editing starts CreateContactActivity_new for a result and passes the same
 * extras on; onActivityResult then redraws the fields from the returned bundle. The call area
 * depends on the SIM count: two slot-specific buttons, or one call text. A ContactChangeObserver
 * on the contacts data table is registered in onCreate with ContactInfoHandler and unregistered in
 * onDestroy.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.observer.ContactChangeObserver;
import cn.dradaria.zbiglauncher.logic.call.CallManager;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.ui.sms.NewMessageActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.widget.contact.CircleView;
import cn.dradaria.zbiglauncher.widget.phone.ImgTextBtnH;

import java.io.ByteArrayInputStream;

public class ContactInformationActivity_new extends BaseActivity {
	/**
	 * Contact fields come from the intent extras and are replaced by edit results; ActionListener
	 * forwards them to the edit and message screens.
	 */
	String name;
	String phoneNumber;
	byte[] icon;
	String accountType;
	int contactType;
	private CircleView avatarView;
	private TextView nameView;
	private TextView phoneView;
	private Button actionButton;
	private TextView actionText;
	private TextView titleView;
	private LinearLayout contentLayout;
	private ContactChangeObserver contactObserver;
	/**
	 * Avatar decoded in onCreate, and recycled in onDestroy.
	 */
	private Bitmap bitmap;
	/**
	 * Given to the contact observer, so its change callbacks are delivered through this handler.
	 */
	private Handler handler = new ContactInfoHandler(this);
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the edit screen started from ActionListener.
		switch(requestCode){
		case 0:
			// Whatever the result code, a returned bundle updates the fields, and a missing icon
			// shows the default head image.
			if(data != null){
				Bundle bundle = data.getExtras();
				if(bundle != null){
					phoneNumber = bundle.getString("phoneNumber");
					name = bundle.getString("name");
					icon = bundle.getByteArray("icon");
					nameView.setText(name);
					phoneView.setText(phoneNumber);
					avatarView.setImageBitmap(icon == null ? BitmapFactory.decodeResource(getResources(),
							R.drawable.contacts_default_head) : BitmapFactory.decodeByteArray(icon, 0, icon.length));
				}
			}
			// A result other than RESULT_OK keeps the screen open. RESULT_OK falls through to
			// default and finishes it, as any other request code does.
			if(resultCode != Activity.RESULT_OK){
				break;
			}
		default:
			this.finish();
			break;
		}
	}
	
	 /**
	  * Views are bound first, then the call panel is chosen by SIM count, then the extras fill the
	  * fields, and last the contact observer is registered.
	  */
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 Logger.log("===ContactInformationActivity_new======onCreate==");
		 // Must run before setContentView, because a window feature cannot be requested after
		 // content is set.
		 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.contact_info_layout_new);
	        
	        avatarView = (CircleView)findViewById(R.id.head_image);
	        contentLayout = (LinearLayout)findViewById(R.id.about_me_content);
	        nameView = (TextView)findViewById(R.id.contact_name);
	        phoneView = (TextView)findViewById(R.id.phone_number);
	        
	        RelativeLayout titleLayout = (RelativeLayout) this.findViewById(R.id.title_layout);
	        titleLayout.setVisibility(View.VISIBLE);
	        titleView = (TextView)findViewById(R.id.title);
	        titleView.setText(R.string.activity_contact_title);
	        //打电话方式布局
	        LinearLayout callAction = (LinearLayout)findViewById(R.id.contact_info_btnPanel);
	        //打电话按钮布局
	        LinearLayout callAction_other = (LinearLayout)findViewById(R.id.contact_info_btnPanel_other);
	        
	        actionButton = (Button)findViewById(R.id.contact_edit);
	        actionButton.setOnClickListener(new ActionListener());
	        actionButton.setText(R.string.activity_contact_edit_title);
	        // Tapping the content area opens a new message to this contact.
	        contentLayout.setOnClickListener(new ActionListener());
	        findViewById(R.id.btn_finish).setOnClickListener(new FinishClickListener());
	        // Two SIMs show the two-button panel, one button each for slots 0 and 1. One SIM
	        // shows the single call text, which dials with slot -1.
	        if(LauncherUtils.isMultiSim()){
	        	callAction_other.setVisibility(View.INVISIBLE);
	        	callAction.setVisibility(View.VISIBLE);
	        	//双卡手机打电话按钮
	        	ImgTextBtnH doubleCall1 = (ImgTextBtnH)findViewById(R.id.btn_call_1);
	        	ImgTextBtnH doubleCall2 = (ImgTextBtnH)findViewById(R.id.btn_call_2);
	        	doubleCall1.setLabel(LauncherUtils.getSimLabel(this, 0));
	        	doubleCall2.setLabel(LauncherUtils.getSimLabel(this, 1));
	        	doubleCall1.setOnClickListener(new CallClickListener());
	        	doubleCall2.setOnClickListener(new SecondCallClickListener());
	        }else{
	        	callAction_other.setVisibility(View.VISIBLE);
	        	callAction.setVisibility(View.INVISIBLE);
	        	callAction.setOnClickListener(new ActionListener());
	        	actionText = (TextView)findViewById(R.id.contact_info_call1);
	        	actionText.setOnClickListener(new ActionListener());
	        }
	        // With no extras, the views keep their layout defaults and every contact field stays
	        // null or zero.
	        Bundle bundle = getIntent().getExtras();
	        if(bundle != null){
	        	name = bundle.getString("name");
	        	phoneNumber = bundle.getString("phoneNumber");
	        	icon = bundle.getByteArray("icon");
	        	accountType = bundle.getString("accountType");
	    		boolean isSimAccount = false;
	    		// A contact with either of these two account types hides the edit button; any
	    		// other type, null included, keeps it.
	    		if("com.card.contacts.sub1".equals(accountType) || "com.card.contacts.sub2".equals(accountType)){
	    			isSimAccount = true;
	    		}
	    		if(isSimAccount){
	    			actionButton.setVisibility(View.GONE);
	    		}
	    		// These values are not displayed; ActionListener passes them on to the edit
	    		// screen.
	    		contactType = bundle.getInt("contactType");
	    		dataId = bundle.getInt("dataId");
	    		rawContactId = bundle.getInt("rawContactId");
	    		if(icon != null){
	    			// The avatar bytes are decoded once here; bytes that cannot be decoded leave
	    			// the bitmap null.
	    			bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(icon));
	    		}else{
	    			bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.contacts_default_head);
	    		}
	    		nameView.setText(name);
	    		phoneView.setText(phoneNumber);
	    		avatarView.setImageBitmap(bitmap);
	        }
	        contactObserver = new ContactChangeObserver(handler);
    		// With notifyForDescendants set to true, a change to any row under Data.CONTENT_URI
    		// triggers the observer, not only changes to this contact.
    		this.getContentResolver().registerContentObserver(ContactsContract.Data.CONTENT_URI,  true, contactObserver);
	}


	    @Override
		protected void onDestroy() {
			super.onDestroy();
			// Pairs with the registration in onCreate, so the resolver stops calling into a
			// destroyed activity.
			this.getContentResolver().unregisterContentObserver(contactObserver);
			contactObserver = null;
			// Only the bitmap from onCreate is recycled; the one decoded in onActivityResult goes
			// straight to the view and is not kept.
			if(bitmap != null && !bitmap.isRecycled()){
				bitmap.recycle();
				System.gc();
			}
		}


		/**
		 * One listener class serves several views and branches on the clicked view's id; an id
		 * without a case does nothing.
		 */
		class ActionListener implements android.view.View.OnClickListener{
	    	@Override
	    	public void onClick(View v) {
	    		switch(v.getId()){
	    		case R.id.contact_edit:
	    			// Passes isModify true plus every current field and id; request code 0 brings
	    			// the result back to onActivityResult.
	    			Intent intent = new Intent(ContactInformationActivity_new.this, CreateContactActivity_new.class);
	    			Bundle bundle = new Bundle();
	    			bundle.putBoolean("isModify", true);
	    			bundle.putString("name", name);
	    			bundle.putString("phoneNumber", phoneNumber);
	    			bundle.putByteArray("icon", icon);
	    			bundle.putString("accountType", accountType);
	    			bundle.putInt("contactType", contactType);
	    			bundle.putInt("dataId", dataId);
	    			bundle.putInt("rawContactId", rawContactId);
	    			intent.putExtras(bundle);
	    			ContactInformationActivity_new.this.startActivityForResult(intent, 0);
	    			break;
	    		case R.id.contact_info_call1:
	    			CallManager.dial(ContactInformationActivity_new.this, phoneNumber, -1);
	    			break;
	    		case R.id.about_me_content:
	    			Intent toMsg = new Intent(ContactInformationActivity_new.this, NewMessageActivity.class);
	    			Bundle toMsgBundle = new Bundle();
	    			toMsgBundle.putString("phoneNumber", phoneNumber);
	    			toMsgBundle.putString("name", name);
	    			toMsgBundle.putString("from", "ContactDetailsActivity");
	    			toMsg.putExtras(toMsgBundle);
	    			startActivity(toMsg);
	    			// This screen closes after starting the message screen, so Back from there
	    			// does not return here.
	    			ContactInformationActivity_new.this.finish();
	    			break;
	    		}
	    	}
	    }
	    
	    class FinishClickListener implements android.view.View.OnClickListener{
			@Override
			public void onClick(View v) {
				finish();
			}
	    	
	    }
	    
	    /**
	     * Dials on slot 0, and SecondCallClickListener dials on slot 1. These slots match the
	     * labels set from getSimLabel.
	     */
	    class CallClickListener implements android.view.View.OnClickListener{
			@Override
			public void onClick(View v) {
				CallManager.dial(ContactInformationActivity_new.this, phoneNumber, 0);
			}
	    	
	    }
	    class SecondCallClickListener implements android.view.View.OnClickListener{
			@Override
			public void onClick(View v) {
				CallManager.dial(ContactInformationActivity_new.this, phoneNumber, 1);
			}
	    	
	    }

	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back finishes the activity explicitly, then the event still goes on to the
			// superclass.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				finish();
			}
			return super.onKeyDown(keyCode, event);
		}
		/**
		 * Ids read from the intent extras in onCreate and only forwarded to the edit screen.
		 */
		int rawContactId;
		int dataId;
}
