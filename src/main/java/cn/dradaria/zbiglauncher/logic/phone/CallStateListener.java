package cn.dradaria.zbiglauncher.logic.phone;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglaucher.database.ContactManager;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.tts.VolumeController;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

/**
 * Announces an incoming call by speech while the call/SMS speech switch is on: the ringtone is
 * faded out and the caller's name (or number) is spoken. When the call is answered or ends, the
 * ring volume goes back to its default.
 */
public class CallStateListener extends PhoneStateListener {
    private final Context context;
    private boolean started;
    private boolean ringConverted;

    public CallStateListener(Context context) {
        this.context = context;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        restoreRing();
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (!started) {
            return;
        }
        if (state != TelephonyManager.CALL_STATE_RINGING) {
            restoreRing();
            return;
        }
        VolumeController volume = VolumeController.getInstance(context);
        if (PrefsUtils.getIntPref(context, "tts_installed", 0) == 1
                && PrefsUtils.getIntPref(context, "tts_phone_sms", 0) == 1 && volume.isNormalMode()) {
            ringConverted = true;
            volume.startTtsMuteRamp();
            String name = ContactManager.getInstance(context).getPersonNameByPhoneNumber(phoneNumber);
            if (TextUtils.isEmpty(name)) {
                name = phoneNumber;
            }
            TtsPlayer.speak(context, context.getString(R.string.incoming_call, name));
        }
    }

    private void restoreRing() {
        if (ringConverted) {
            ringConverted = false;
            VolumeController.getInstance(context).restoreRingVolume();
        }
    }
}
