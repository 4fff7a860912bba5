/*
 * Runs the emergency alarm screen: onCreate starts a SosCountdownTimer and a looping alarm sound,
 * reads the call and SMS numbers from the "SosSettinginfo" preferences and registers with
 * ActivityHelper. One click listener serves the four buttons: call and SMS stop the sound and
 * start SosCallTask or SosSmsTask, play toggles the sound through the static sosState, and cancel
 * finishes. callSosNumber and sendSosSms read the preferences again when they run. onDestroy
 * cancels the timer, releases the player and unregisters the activity.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.ActivityHelper;
import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.data.message.ChatMessage;
import cn.dradaria.zbiglauncher.logic.call.CallManager;
import cn.dradaria.zbiglauncher.logic.sms.SmsSender;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.AirplaneModeHelper;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.SystemUiUtils;

public class SosActivity extends BaseActivity {
	String callNumber;
	private LinearLayout callLayout;
	private LinearLayout cancelLayout;
	private LinearLayout playLayout;
	TextView playText;
	TextView titleText;
	private SosCountdownTimer sosTimer;

	String smsNumber;
	private LinearLayout smsLayout;
	MediaPlayer mediaPlayer;
	private SOSOnClickListener clickListener;

	private final class SOSOnClickListener implements OnClickListener {
		private SOSOnClickListener() {
		}

		public final void onClick(View v) {
			// Call and SMS return early, so the screen stays open while their task runs. An empty
			// number shows a toast and breaks out to finish(), as cancel does.
			switch (v.getId()) {
			case R.id.sos_call_layout:
				if (!TextUtils.isEmpty(SosActivity.this.callNumber)) {
					if (SosActivity.this.mediaPlayer != null) {
						// Releasing stops the alarm before calling or texting; afterwards
						// mediaPlayer is null and the play button only switches its label and
						// state.
						SosActivity.this.mediaPlayer.release();
						SosActivity.this.mediaPlayer = null;
					}
					new SosCallTask(SosActivity.this)
							.execute(new Integer[] { Integer.valueOf(0) });
					return;
				} else {
					Toast.makeText(SosActivity.this.getApplicationContext(),
							R.string.sos_call_null, Toast.LENGTH_SHORT).show();
					break;
				}
			case R.id.sos_sms_layout:
				if (!TextUtils.isEmpty(SosActivity.this.smsNumber)) {
					if (SosActivity.this.mediaPlayer != null) {
						SosActivity.this.mediaPlayer.release();
						SosActivity.this.mediaPlayer = null;
					}
					new SosSmsTask(SosActivity.this)
							.execute(new Integer[] { Integer.valueOf(0) });
					return;
				} else {
					Toast.makeText(SosActivity.this.getApplicationContext(),
							R.string.sos_sms_null, Toast.LENGTH_SHORT).show();
					break;
				}
			case R.id.sos_cancel_layout:
				break;
			case R.id.sos_play_layout:
				// sosState 0 means playing and 1 paused. From 0 the sound pauses, the label shows
				// play and the state becomes 1; from 1 it resumes and returns to 0.
				if (SosActivity.sosState == 0) {
					if (SosActivity.this.mediaPlayer != null
							&& SosActivity.this.mediaPlayer.isPlaying()) {
						SosActivity.this.mediaPlayer.pause();
					}
					SosActivity.this.playText.setText(R.string.sos_voice_play);
					SosActivity.sosState = 1;
					return;
				} else if (SosActivity.sosState == 1) {
					if (SosActivity.this.mediaPlayer != null) {
						SosActivity.this.mediaPlayer.start();
					}
					SosActivity.this.playText.setText(R.string.sos_voice_pause);
					SosActivity.sosState = 0;
					return;
				} else {
					return;
				}
			default:
				return;
			}
			SosActivity.this.finish();
		}
	}

	/**
	 * Reads one string from the "SosSettinginfo" preferences, or null when the key is absent.
	 */
	private String getPref(String pref) {
		return getSharedPreferences("SosSettinginfo", Context.MODE_PRIVATE).getString(pref, null);
	}

	/**
	 * 连接字符串，不拼接空串
	 */
	private static String joinNonEmpty(String... args) {
		// Concatenates without separators, skipping null and empty parts: ("Help", null, "A")
		// gives "HelpA".
		String result = "";
		for (int i = 0; i < args.length; i++) {
			String temp = args[i];
			Logger.log("arg=" + temp);
			if (!TextUtils.isEmpty(temp)) {
				result += temp;
			}

		}
		return result;
	}

	void callSosNumber() {
		// The number is read from preferences again rather than taken from callNumber, and one
		// that fails isGlobalPhoneNumber is not dialled.
		String number = getPref("call_number");
		if (PhoneNumberUtils.isGlobalPhoneNumber(number)) {
			// The slot value passed is 0 on multi-SIM phones and -1 otherwise.
			if (LauncherUtils.isMultiSim()) {
				CallManager.dial(this, number, 0);
			} else {
				CallManager.dial(this, number, -1);
			}
		}
	}

	void sendSosSms() {
		SmsSender sender = new SmsSender(getApplicationContext());
		// When this app is not the default SMS app nothing is sent. The toast goes through
		// runOnUiThread so it can be shown from any thread.
		if (!sender.isDefaultSmsApp()) {
			runOnUiThread(new ToastRunnable(this));
		} else {
			String desOpen = getPref("des_open");
			String number = getPref("sms_number");
			String smsText = getPref("sms_text");
			String address = getSharedPreferences("shared_file", Context.MODE_PRIVATE).getString(
					"addstr", null);
			String addressLabel = getResources().getString(R.string.sos_address_label);
			if (TextUtils.isEmpty(number)) {
				Logger.log("phone number is empty.");
			} else {
				// Airplane mode is read from Settings.System; when it is on, only a tip is shown
				// and no message is sent.
				boolean airplaneMode = Settings.System.getInt(
						getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
				if (TextUtils.isEmpty(smsText)) {
					smsText = getResources().getString(R.string.sos_default_text);
				}
				if (!airplaneMode) {
					int simSlot = LauncherUtils.isMultiSim() ? 0 : -1;
					// The address label is added only when des_open is "on" and an address exists;
					// otherwise the address, if any, is appended without it. For example, text
					// "Help", address "A" and des_open "on" give "Help", then the label, then "A".
					String message = "on".equals(desOpen) && address != null
							? joinNonEmpty(smsText, addressLabel, address)
							: joinNonEmpty(smsText, address);
					long time = System.currentTimeMillis();
					sender.sendMessage(new ChatMessage(number, String.valueOf(time),
							message, number), simSlot);
				} else {
					AirplaneModeHelper.showAirplaneModeTip(getApplicationContext());
				}
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sos_alarm);
		playLayout = (LinearLayout) findViewById(R.id.sos_play_layout);
		playText = (TextView) findViewById(R.id.sos_play_text);
		titleText = (TextView) findViewById(R.id.title);
		cancelLayout = (LinearLayout) findViewById(R.id.sos_cancel_layout);
		callLayout = (LinearLayout) findViewById(R.id.sos_call_layout);
		smsLayout = (LinearLayout) findViewById(R.id.sos_sms_layout);

		// The timer and the looping player start together, and sosState is set to 0 below to match
		// the playing sound.
		sosTimer = new SosCountdownTimer(this);
		sosTimer.start();
		this.mediaPlayer = MediaPlayer.create(this, R.raw.sosalert);
		this.mediaPlayer.setLooping(true);
		this.mediaPlayer.start();
		sosState = 0;
		this.smsNumber = getPref("sms_number");
		this.callNumber = getPref("call_number");
		this.clickListener = new SOSOnClickListener();
		this.callLayout.setOnClickListener(this.clickListener);
		this.smsLayout.setOnClickListener(this.clickListener);
		this.playLayout.setOnClickListener(this.clickListener);
		this.cancelLayout.setOnClickListener(this.clickListener);
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);

		SystemUiUtils.setStatusBarColor(this, 0);

	}

	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer and releasing the player stop the countdown and the sound once the
		// screen is gone; both fields are nulled.
		if (this.sosTimer != null) {
			this.sosTimer.cancel();
			this.sosTimer = null;
		}

		if (this.mediaPlayer != null) {
			this.mediaPlayer.release();
			this.mediaPlayer = null;
		}

		ActivityHelper.getInstance();
		ActivityHelper.removeActivity(this);

	}

	/**
	 * Static, so its value outlives each SosActivity; onCreate resets it for every new screen.
	 */
	static int sosState = 1;

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true so the key goes no further; onDestroy then
		// stops the sound.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
