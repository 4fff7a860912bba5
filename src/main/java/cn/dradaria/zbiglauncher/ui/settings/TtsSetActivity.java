/*
 * Text-to-speech settings: two switches for launcher and phone/SMS speech, shown from int prefs
 * and forced off while the speech package checked in refreshInstallState is missing. onResume
 * rechecks installation first, because refreshSwitches relies on the result. An engine check runs
 * TtsLoadTask with the activity's handler, and handleUpdateResult turns a result map into toasts
 * or a dialog offering a download through TtsDownloadListener.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.settings.TtsInfoFetcher;
import cn.dradaria.zbiglauncher.tts.TtsEntry;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.LauncherUtils;
import cn.dradaria.zbiglauncher.util.PrefsUtils;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialog;
import cn.dradaria.zbiglauncher.widget.settings.NubiaSwitch;

import java.util.Map;
import java.util.Set;

public class TtsSetActivity extends BaseActivity {

    TtsLoadTask checkTask;
    ContactDialog updateDialog;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    Handler handler;
    /**
     * Set by refreshInstallState and read by refreshSwitches.
     */
    boolean ttsInstalled;

    /**
     * Cleared at the start of handleUpdateResult.
     */
    boolean checking;

    NubiaSwitch launcherSwitch;
    NubiaSwitch phoneSmsSwitch;

    public TtsSetActivity() {
        ttsInstalled = false;
        handler = new TtsSetHandler(this);
        checking = false;
        launcherListener = new TtsLauncherSwitchListener(this);
        phoneSmsListener = new TtsSmsSwitchListener(this);
    }

    // Shows errors from the update check, or offers a download when a newer TTS engine exists
    void handleUpdateResult(Map map) {
        // Cleared first, so any result, including an error or a null map, ends the manual check.
        checking = false;
        if (map != null) {
            // Each key is handled on its own, so one map may carry both an error and ttsInfo; null
            // or empty keys are skipped.
            for (String key : (Set<String>) map.keySet()) {
                Object value = map.get(key);
                if (!TextUtils.isEmpty(key)) {
                    if ("error".equals(key)) {
                        // Error codes arrive as strings "0", "1" and "2"; any other value shows
                        // nothing.
                        if ("0".equals(value)) {
                            Toast.makeText(this, getResources().getString(R.string.update_network_error), Toast.LENGTH_SHORT).show();
                            continue;
                        }
                        if ("1".equals(value)) {
                            Toast.makeText(this, getResources().getString(R.string.update_data_error), Toast.LENGTH_SHORT).show();
                            continue;
                        }
                        if ("2".equals(value)) {
                            Toast.makeText(this, getResources().getString(R.string.update_server_error), Toast.LENGTH_SHORT).show();
                        }
                        continue;
                    }
                    if ("ttsInfo".equals(key)) {
                        // tts_installed is stored as 1 or 0 by refreshInstallState, so an entry
                        // whose index is 2 or more is always offered, and index 1 only when the
                        // engine is missing: installed 1 with index 1 shows no dialog.
                        int installed = PrefsUtils.getIntPref(this, "tts_installed", 0);
                        // The value under ttsInfo must be a TtsEntry, or this cast throws.
                        TtsEntry entry = (TtsEntry) value;
                        if (installed < entry.index) {
                            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                // Skipped when the activity is finishing, since a dialog bound to
                                // its window could not be shown.
                                if (!isFinishing()) {
                                    View view = LayoutInflater.from(this).inflate(R.layout.update_version, null);
                                    Button okButton = (Button) view.findViewById(R.id.update);
                                    Button cancelButton = (Button) view.findViewById(R.id.tuichu);
                                    updateDialog = new ContactDialog(this, R.style.Theme_Dialog_Permission);
                                    updateDialog.setContentView(view);
                                    updateDialog.setCanceledOnTouchOutside(true);
                                    updateDialog.show();
                                    okButton.setOnClickListener(new TtsDownloadListener(this, entry));
                                    cancelButton.setOnClickListener(new TtsUpdateCancelListener(this));
                                }
                                continue;
                            }
                            // Without mounted external storage the newer engine is not offered and
                            // a toast says so.
                            Toast.makeText(this, getResources().getString(R.string.update_no_storage), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls TtsInfoFetcher directly; nothing here moves that work off the calling thread.
     */
    static Map getNewVersionMap() {
        return TtsInfoFetcher.fetchTtsInfo();
    }

    /**
     * Records whether the named package is installed, both in ttsInstalled and as 1 or 0 in the
     * tts_installed pref that handleUpdateResult compares with an entry's index.
     */
    final void refreshInstallState() {
        if (LauncherUtils.hasInstalledApp(this, "iflytek.speech")) {
            ttsInstalled = true;
            PrefsUtils.putIntPref(this, "tts_installed", 1);
        } else {
            ttsInstalled = false;
            PrefsUtils.putIntPref(this, "tts_installed", 0);
        }
    }

    /**
     * Checks for the engine's download. checking is set first: the switch listeners toggle their
     * switch after this, and the flag keeps that toggle from coming back here.
     */
    static void checkEngineDownload(TtsSetActivity activity) {
        activity.checking = true;
        activity.startCheckUpdate();
    }

    /** Nothing left to hide: the handler has hidden the bar and dismissed the dialog. */
    static void dismissProgress(TtsSetActivity activity) {
    }

    /**
     * A new TtsLoadTask is made on each call because an AsyncTask instance can be executed only
     * once; the spinner is shown only if onDestroy has not yet cleared it.
     */
    void startCheckUpdate() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        checkTask = new TtsLoadTask(this, this, handler);
        checkTask.execute(new Void[0]);
    }

    private CompoundButton.OnCheckedChangeListener launcherListener;
    private CompoundButton.OnCheckedChangeListener phoneSmsListener;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tts_setting);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Built here but shown only by startCheckUpdate.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.sms_setting_checking_update));

        launcherSwitch = (NubiaSwitch) findViewById(R.id.tts_launcher_switch);
        phoneSmsSwitch = (NubiaSwitch) findViewById(R.id.tts_phone_sms_switch);
        // Attached before onResume sets the switches, so refreshSwitches fires these listeners
        // whenever it changes a switch's checked state.
        launcherSwitch.setOnCheckedChangeListener(launcherListener);
        phoneSmsSwitch.setOnCheckedChangeListener(phoneSmsListener);

        this.findViewById(R.id.back_button).setOnClickListener(new TtsSetBackListener(this));
        ((TextView) this.findViewById(R.id.title_value)).setText(R.string.tts_setting_title);

    }

    /**
     * Dialogs are dismissed before super.onDestroy so neither outlives the activity's window.
     */
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        // Must run before refreshSwitches, which reads the ttsInstalled value set here.
        refreshInstallState();
        refreshSwitches(this);
    }

    /** Shows the stored prefs on both switches; without the engine both are off and stored off. */
    static void refreshSwitches(TtsSetActivity activity) {
        if (activity.ttsInstalled && PrefsUtils.getIntPref(activity, "tts_launcher", 0) == 1) {
            activity.launcherSwitch.setChecked(true);
        } else {
            activity.launcherSwitch.setChecked(false);
            // The reset is written back, so the switch stays off even after the engine is
            // installed later.
            PrefsUtils.putIntPref(activity, "tts_launcher", 0);
        }

        if (activity.ttsInstalled && PrefsUtils.getIntPref(activity, "tts_phone_sms", 0) == 1) {
            activity.phoneSmsSwitch.setChecked(true);
        } else {
            activity.phoneSmsSwitch.setChecked(false);
            PrefsUtils.putIntPref(activity, "tts_phone_sms", 0);
        }
    }
}
