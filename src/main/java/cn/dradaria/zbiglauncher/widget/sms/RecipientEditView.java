package cn.dradaria.zbiglauncher.widget.sms;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The recipient field of a new message. It shows the recipient's name (or the number when there is
 * no name) while getPhoneNumbers() gives the number behind it; text that the user typed instead is
 * the number itself. One recipient at a time.
 */
public class RecipientEditView extends EditText {
	private String number = "";
	private String label = "";

	public RecipientEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The one number to send to, never null: the recipient's while the field shows it, else the
	 * field's text.
	 */
	public String getPhoneNumbers() {
		String text = getText().toString();
		return text.equals(label) ? number : text;
	}

	/**
	 * Takes this recipient in place of the one before; with one recipient the index changes nothing.
	 */
	public void addRecipient(int index, String number, String name) {
		setRecipient(index, number, name);
	}

	public void setRecipient(int index, String number, String name) {
		this.number = number == null ? "" : number;
		label = TextUtils.isEmpty(name) ? this.number : name;
		setText(label);
		setSelection(label.length());
	}
}
