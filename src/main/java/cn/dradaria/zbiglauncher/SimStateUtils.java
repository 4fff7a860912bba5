package cn.dradaria.zbiglauncher;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class SimStateUtils {
    /**
     * 0 when both SIMs are ready, 1 when only SIM1 is, 2 when only SIM2 is, 3 when none is.
     */
    public static int getSimState() {
        TelephonyManager tm = (TelephonyManager) ZBigLauncherApplication.appContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        boolean sim1 = tm.getSimState(0) == TelephonyManager.SIM_STATE_READY;
        boolean sim2 = tm.getSimState(1) == TelephonyManager.SIM_STATE_READY;
        if (sim1 && sim2) {
            return 0;
        }
        if (sim1) {
            return 1;
        }
        return sim2 ? 2 : 3;
    }
}
