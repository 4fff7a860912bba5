/*
 * Toggles and reads mobile data for the primary SIM slot, using hidden TelephonyManager methods
 * through reflection. The primary slot index comes from a global setting. It selects both the
 * subscription ID used for the toggle and the per-slot mobile_data setting that is read back.
 * Reflection failures are printed and swallowed, so setMobileDataEnabled gives the caller no sign
 * of success.
 */
package cn.dradaria.zbiglauncher.logic.settings;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.logic.sms.SmsSubscription;
import cn.dradaria.zbiglauncher.util.Logger;

import java.lang.reflect.Method;

public final class MobileDataUtils {

    public static void setMobileDataEnabled(Context context, boolean enabled) {
        // In the subscription-aware path, the first subscription ID of the primary slot is used.
        // Below API 22 the hidden method takes that ID as a long; from API 22 on it takes an int,
        // so the ID is narrowed. Any exception, including one from an empty ID array, is caught by
        // the generic handler.
        if (LauncherUtils.usesSubscriptionIds()) {
            Logger.logMessage("setDataEnabledUsingSubIdViaTpMgr----->");
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int primarySlot = getPrimarySlot(context);
            long[] subIds = SmsSubscription.getSubIds(primarySlot);
            try {
                Class<?> teleMgrClass = Class.forName(tm.getClass().getName());
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                    Method setDataEnabledUsingSubId = teleMgrClass.getDeclaredMethod("setDataEnabledUsingSubId", long.class, boolean.class);
                    setDataEnabledUsingSubId.invoke(tm, subIds[0], enabled);
                } else {
                    Method setDataEnabled = teleMgrClass.getDeclaredMethod("setDataEnabled", int.class, boolean.class);
                    int subId = (int) subIds[0];
                    setDataEnabled.invoke(tm, subId, enabled);
                }
                Logger.logMessage("setDataEnabledUsingSubIdViaTpMgr----->primarySlot=" + primarySlot + ",subIds[0]=" + subIds[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (LauncherUtils.getPlatformIndex()!=-1) {
            Logger.logMessage("setDataEnabledViaTpMgr--------");
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                Class<?> teleMgrClass = Class.forName(tm.getClass().getName());
                Method setDataEnabledMtd = teleMgrClass.getDeclaredMethod("setDataEnabled",
                        boolean.class);
                setDataEnabledMtd.setAccessible(true);
                setDataEnabledMtd.invoke(tm, enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static boolean isMobileDataEnabled(Context context) {
        Logger.logMessage("-------getDataEnabled----------->------");
        int primarySlot = getPrimarySlot(context);
        Logger.logMessage("getDataEnabled----------->primarySlot=" + primarySlot);
        // Appends the slot number to the setting name, so slot 1 reads mobile_data1. A missing
        // setting counts as disabled.
        return Settings.Global.getInt(context.getContentResolver(), "mobile_data" + primarySlot, 0) != 0;
    }

    private static int getPrimarySlot(Context context) {
        // Defaults to slot 0 when the setting is absent.
        return Settings.Global.getInt(context.getContentResolver(), "config_pre_primary_slot", 0);
    }
}
