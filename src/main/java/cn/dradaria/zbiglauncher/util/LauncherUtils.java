/*
 * Static helpers over the package manager and the haptic-feedback setting. They find a launcher
 * activity by text in its class name, vibrate when haptic feedback is on, and check for an
 * installed package by text in its name.
 */
package cn.dradaria.zbiglauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;
import android.provider.Settings;

import java.util.Iterator;
import java.util.List;

final public class LauncherUtils {
    /**
     * Returns the first launcher activity whose lowercased class name contains the given text, or
     * null if none does. The argument is not lowercased, so one with capital letters never
     * matches. Callers vibrate themselves.
     */
    public static ComponentName findLauncherActivity(Context context, final String text) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager packageManager = context.getPackageManager();
        final Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(intent, 0).iterator();
        // Matches are tried in the order the package manager returns them, so with several matches
        // that order decides which one is returned.
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            final ResolveInfo next = iterator.next();
            if (!next.activityInfo.name.toLowerCase().contains(text)) {
                continue;
            }
            return new ComponentName(next.activityInfo.packageName, next.activityInfo.name);
        } while (true);
    }
    
    public static void vibrateIfEnabled(Context context) {
        // A missing setting reads as 1, so the device vibrates for 100 ms unless haptic feedback
        // is turned off.
        if (Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0) {
            ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
        }
    }
    
    public static boolean hasInstalledApp(Context context, String str){
    	List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
    	for (ApplicationInfo obj : appList) {
    	String pkName = obj.packageName;
    	// Case-sensitive substring match: for example, "mms" matches "com.android.mms" and any
    	// other package name that contains it.
    	if(pkName.indexOf(str) !=-1){
    		return true;
    	}
    	  }
    	return false;
    }
}
