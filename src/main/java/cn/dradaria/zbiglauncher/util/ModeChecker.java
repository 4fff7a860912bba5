package cn.dradaria.zbiglauncher.util;

import android.app.Activity;
import android.content.Context;
import android.os.UserManager;

public final class ModeChecker {
    /**
     * True when the phone does not let this user send SMS.
     */
    public static boolean isRestrictedMode(Activity activity) {
        UserManager userManager = (UserManager) activity.getSystemService(Context.USER_SERVICE);
        return userManager.hasUserRestriction(UserManager.DISALLOW_SMS);
    }
}
