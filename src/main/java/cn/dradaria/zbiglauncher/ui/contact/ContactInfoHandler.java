/*
 * Handler tied to a ContactInformationActivity_new whose handleMessage body is empty, so every
 * message it receives is dropped.
 */
package cn.dradaria.zbiglauncher.ui.contact;

import android.os.Handler;
import android.os.Message;

final class ContactInfoHandler extends Handler
{

	@Override
	public final void handleMessage(Message msg)
	{
    }
	final ContactInformationActivity_new activity;

    ContactInfoHandler(ContactInformationActivity_new activity)
    {
        this.activity = activity;
    }
}
