package cn.dradaria.zbiglauncher;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import cn.dradaria.zbiglauncher.util.Logger;

/**
 * SIM helpers over SubscriptionManager. Slots are 0 and 1.
 */
public final class LauncherUtils {
    private static SubscriptionManager subscriptions() {
        return (SubscriptionManager) ZBigLauncherApplication.appContext
                .getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * True when two SIMs are active, so that calls and messages offer one button per SIM.
     */
    public static boolean isMultiSim() {
        try {
            return subscriptions().getActiveSubscriptionInfoCount() >= 2;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * The SIM's display name in that slot, or "SIM1" / "SIM2" when the slot has none.
     */
    public static String getSimLabel(Context context, int slot) {
        try {
            SubscriptionInfo info = subscriptions().getActiveSubscriptionInfoForSimSlotIndex(slot);
            if (info != null && info.getDisplayName() != null) {
                return info.getDisplayName().toString();
            }
        } catch (SecurityException e) {
            Logger.log("getSimLabel: " + e);
        }
        return "SIM" + (slot + 1);
    }

    /**
     * Subscription ids exist from Lollipop on.
     */
    public static boolean usesSubscriptionIds() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Index of a known chipset platform; -1, as here, when the platform is none of them.
     */
    public static int getPlatformIndex() {
        return -1;
    }
}
