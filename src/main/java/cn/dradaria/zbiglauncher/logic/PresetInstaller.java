package cn.dradaria.zbiglauncher.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

/**
 * Makes this launcher the phone's home app, or leaves it for the phone's other one.
 */
public final class PresetInstaller {
    private static Intent homeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
    }

    /**
     * Whether the home key opens the given package.
     */
    public static boolean isPresetInstalled(Context context, String packageName) {
        ResolveInfo home = context.getPackageManager().resolveActivity(homeIntent(),
                PackageManager.MATCH_DEFAULT_ONLY);
        return home != null && packageName.equals(home.activityInfo.packageName);
    }

    /**
     * Asks the user to choose this launcher as the home app.
     */
    public static void installPreset(Context context) {
        context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Stops being the default home app and opens the first other home app.
     */
    public static void returnToAndroidLauncher(Context context) {
        PackageManager pm = context.getPackageManager();
        pm.clearPackagePreferredActivities(context.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(homeIntent(), 0)) {
            if (!context.getPackageName().equals(info.activityInfo.packageName)) {
                context.startActivity(homeIntent()
                        .setClassName(info.activityInfo.packageName, info.activityInfo.name)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
    }
}
