package cn.dradaria.zbiglauncher;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of live activities. Screens add themselves when created and remove themselves when
 * destroyed; a screen that adds itself twice is removed with all its entries.
 */
public final class ActivityHelper {
    private static final ActivityHelper instance = new ActivityHelper();
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityHelper getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        while (activities.remove(activity)) {
        }
    }
}
