package cn.dradaria.zbiglauncher.logic.sms;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Telephony;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.util.Logger;

import java.lang.reflect.Method;

/**
 * Makes this package the system default SMS app and can switch the default back later.
 */
public final class SmsApplicationProxy {
	public static void initDefaultSmsApp(Context context) {
		String packageName = context.getPackageName();
		boolean isNeedSet = false;
		String defaultPackageName = Telephony.Sms.getDefaultSmsPackage(context);
		Logger.log("SmsApplicationProxy", "defaultPackageName=" + defaultPackageName);
		if (TextUtils.isEmpty(defaultPackageName)) {
			isNeedSet = true;
		} else {
			// The current default is saved before switching so restoreDefaultSms can return to it.
			// Nothing is saved when no default is set, or when this app is already the default, so
			// the original saved at the switch stays.
			SharedPreferences prefs = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
			if (defaultPackageName == null)
				defaultPackageName = "";
			if (!defaultPackageName.equals(packageName)) {
				prefs.edit().putString("default_sms_apk", defaultPackageName).commit();
				isNeedSet = true;
			}
		}
		if (isNeedSet) {
			setSystemDefaultSms(context, packageName);
		}
		
	}
	
	// Calls the hidden SmsApplication.setDefaultApplication through reflection
	private static void setSystemDefaultSms(Context context, String packageName) {
		try{
			Class<?> clazz = Class.forName("com.android.internal.telephony.SmsApplication");
			Method m = clazz.getMethod("setDefaultApplication", String.class ,Context.class);
			// Any reflection failure is printed and swallowed, and the default stays as it was.
			m.invoke(clazz, packageName, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void restoreDefaultSms(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        String savedPackage = prefs.getString("default_sms_apk", null);
        // If nothing is saved, or the saved value is the preset package, it falls back to the
        // platform messaging package.
        if ((savedPackage != null) && !savedPackage.equals("cn.dradaria.zbiglauncher.preset")) {
        	setSystemDefaultSms(context, savedPackage);
        } else {
			setSystemDefaultSms(context, "com.android.mms");
        }
	}
}
