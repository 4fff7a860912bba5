/*
 * Runs a phone dial pad: each key is inserted at the cursor into numberBuffer and mirrored into
 * digitsEditText, and DigitsTextWatcher copies the edit text back into the buffer after every
 * change, so both hold the same string. DialTouchListener calls onClick on touch down, and the
 * long-press listeners on delete, star, hash and zero rewrite the buffer through the same
 * package-visible fields. Key tones go as messages to toneHandler, which runs on a HandlerThread
 * started in onCreate; onResume, onStop and onDestroy send it lifecycle messages. dialNumber saves
 * the number in the "DialInfo" preferences, passes it to CallManager.dial and empties the pad.
 */
package cn.dradaria.zbiglauncher.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.LauncherUtils;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.call.CallManager;
import cn.dradaria.zbiglauncher.widget.phone.DigitsEditText;
import cn.dradaria.zbiglauncher.widget.phone.ImgTextBtnH;

import java.util.regex.Pattern;

public class DialFragement extends Fragment implements View.OnClickListener {

	/**
	 * Single call button, made invisible but still taking its space when the device has more than
	 * one SIM.
	 */
	private LinearLayout callLayout;
	private TextView key1, key2, key3, key4, key5, key6, key7, key8, key9, key0,
			keyStar, keyHash;
	ImageView deleteButton;
	Context context;
	DigitsEditText digitsEditText;
	/**
	 * Package-visible so the long-press listeners can keep the cursor position they read before
	 * rewriting the buffer.
	 */
	int cursorStart;
	private int cursorEnd;
	/**
	 * Holds the typed number. Every setText on digitsEditText triggers DigitsTextWatcher, which
	 * overwrites this buffer with the edit text.
	 */
	StringBuffer numberBuffer = new StringBuffer();
	/**
	 * playDtmfTone sends no tone while this is null.
	 */
	ToneGenerator toneGenerator;
	/**
	 * Refreshed from the system "dtmf_tone" setting on each onResume, and gates every tone message
	 * sent to toneHandler.
	 */
	boolean dtmfToneEnabled = false;
	DialToneHandler toneHandler;
	final Object toneLock = new Object();
	/**
	 * Set by DialTouchListener on touch down and cleared on the first move, up or cancel, so each
	 * press sends message 4 at most once.
	 */
	boolean touchRepeating = false;

	public DialFragement(Context context) {
		this.context = context;
	}

	/**
	 * The framework recreates fragments through a public no-argument constructor; context is then
	 * set in onAttach.
	 */
	public DialFragement() {
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_dial, null, false);
		digitsEditText = (DigitsEditText) contentView
				.findViewById(R.id.digitsEditText);
		digitsEditText.setCursorVisible(false);
		// 拨打号码的布局
		callLayout = (LinearLayout) contentView.findViewById(R.id.call_layout);
		// From here on, every setText passes through DigitsTextWatcher, which resyncs numberBuffer
		// and the delete button.
		digitsEditText.addTextChangedListener(new DigitsTextWatcher(this));
		digitsEditText.setCursorVisible(true);
		// Separate call buttons for each SIM
		if (LauncherUtils.isMultiSim()) {
			callLayout.setVisibility(View.INVISIBLE);
			LinearLayout dualCallLayout = (LinearLayout) contentView
					.findViewById(R.id.leftButton);
			dualCallLayout.setVisibility(View.VISIBLE);
			ImgTextBtnH dualSim1Button = (ImgTextBtnH) contentView
					.findViewById(R.id.dualCallSim1Button);
			ImgTextBtnH dualSim2Button = (ImgTextBtnH) contentView
					.findViewById(R.id.dualCallSim2Button);
			dualSim1Button.setLabel(LauncherUtils.getSimLabel(getActivity(), 0));
			dualSim2Button.setLabel(LauncherUtils.getSimLabel(getActivity(), 1));
			dualSim1Button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialNumber(0);
				}
			});
			dualSim2Button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialNumber(1);
				}
			});
		}
		key1 = (TextView) contentView.findViewById(R.id.key1);
		key2 = (TextView) contentView.findViewById(R.id.key2);
		key3 = (TextView) contentView.findViewById(R.id.key3);
		key4 = (TextView) contentView.findViewById(R.id.key4);
		key5 = (TextView) contentView.findViewById(R.id.key5);
		key6 = (TextView) contentView.findViewById(R.id.key6);
		key7 = (TextView) contentView.findViewById(R.id.key7);
		key8 = (TextView) contentView.findViewById(R.id.key8);
		key9 = (TextView) contentView.findViewById(R.id.key9);
		key0 = (TextView) contentView.findViewById(R.id.key0);
		keyStar = (TextView) contentView.findViewById(R.id.key_star);
		keyHash = (TextView) contentView.findViewById(R.id.key_hash);

		deleteButton = (ImageView) contentView.findViewById(R.id.deleteButton);

		callLayout.setOnClickListener(this);
		// No key gets a click listener: DialTouchListener calls onClick on touch down, so the
		// character is entered before any long press can fire.
		key1.setOnTouchListener(new DialTouchListener(this));
		key2.setOnTouchListener(new DialTouchListener(this));
		key3.setOnTouchListener(new DialTouchListener(this));
		key4.setOnTouchListener(new DialTouchListener(this));
		key5.setOnTouchListener(new DialTouchListener(this));
		key6.setOnTouchListener(new DialTouchListener(this));
		key7.setOnTouchListener(new DialTouchListener(this));
		key8.setOnTouchListener(new DialTouchListener(this));
		key9.setOnTouchListener(new DialTouchListener(this));
		key0.setOnTouchListener(new DialTouchListener(this));
		keyStar.setOnTouchListener(new DialTouchListener(this));
		keyHash.setOnTouchListener(new DialTouchListener(this));

		// These listeners return false, so holding 1 to 9 changes nothing beyond the digit entered
		// on touch down.
		key1.setOnLongClickListener(new Key1LongClickListener(this));
		key2.setOnLongClickListener(new Key2LongClickListener(this));
		key3.setOnLongClickListener(new Key3LongClickListener(this));
		key4.setOnLongClickListener(new Key4LongClickListener(this));
		key5.setOnLongClickListener(new Key5LongClickListener(this));
		key6.setOnLongClickListener(new Key6LongClickListener(this));
		key7.setOnLongClickListener(new Key7LongClickListener(this));
		key8.setOnLongClickListener(new Key8LongClickListener(this));
		key9.setOnLongClickListener(new Key9LongClickListener(this));

		deleteButton.setOnClickListener(this);

		// A long press empties the whole number, while a short press deletes through onClick.
		deleteButton.setOnLongClickListener(new ClearLongClickListener(this));
		keyStar.setOnLongClickListener(new StarLongClickListener(this));
		keyHash.setOnLongClickListener(new HashLongClickListener(this));
		// A long press on 0 replaces the 0 just entered with '+'. Star and hash swap theirs in the
		// same way.
		key0.setOnLongClickListener(new PlusLongClickListener(this));
		return contentView;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The soft keyboard stays hidden because the number is entered only through the on-screen
		// keypad.
		activity.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The attached activity replaces any context given to the constructor and is used for
		// system services and settings.
		context = activity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getLooper waits until the thread's looper exists. If it returns null, toneHandler stays
		// null and every tone path skips its message.
		HandlerThread thread = new HandlerThread("SoundVibratorWorkerThread");
		thread.start();
		Looper looper = thread.getLooper();
		if (looper != null) {
			toneHandler = new DialToneHandler(this, this, looper);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// A missing setting counts as enabled because the default is 1.
		dtmfToneEnabled = (Settings.System.getInt(context.getContentResolver(),
				"dtmf_tone", 1) == 1);
		if (toneHandler != null && dtmfToneEnabled) {
			toneHandler.sendEmptyMessage(5);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (toneHandler != null) {
			// Sent on every stop, whether or not tones are enabled.
			toneHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public void onClick(View view) {
		// Besides real clicks on callLayout and deleteButton, this is reached from
		// DialTouchListener with the pressed key's view.
		switch (view.getId()) {
		case R.id.call_layout:
			dialNumber(-1);
			break;
		case R.id.key1:
			insertChar('1');
			break;
		case R.id.key2:
			insertChar('2');
			break;
		case R.id.key3:
			insertChar('3');
			break;
		case R.id.key4:
			insertChar('4');
			break;
		case R.id.key5:
			insertChar('5');
			break;
		case R.id.key6:
			insertChar('6');
			break;
		case R.id.key7:
			insertChar('7');
			break;
		case R.id.key8:
			insertChar('8');
			break;
		case R.id.key9:
			insertChar('9');
			break;
		case R.id.key0:
			insertChar('0');
			break;
		case R.id.key_star:
			insertChar('*');
			break;
		case R.id.key_hash:
			insertChar('#');
			break;
		case R.id.deleteButton:
			// With an empty number, delete only hides the cursor.
			if (numberBuffer.length() <= 0) {
				digitsEditText.setCursorVisible(false);
			} else {
				digitsEditText.setCursorVisible(true);
				cursorStart = digitsEditText.getSelectionStart();
				cursorEnd = digitsEditText.getSelectionEnd();
				// A collapsed cursor deletes the character before it: "1234" with the cursor at 2
				// becomes "134" with the cursor at 1, and at position 0 nothing happens. A
				// selection is removed whole: "1234" with 1 to 3 selected becomes "14" with the
				// cursor at 1.
				if (cursorStart == cursorEnd) {
					if (cursorStart > 0) {
						numberBuffer.delete(cursorStart - 1, cursorStart);
						digitsEditText.setText(numberBuffer.toString());
						digitsEditText.setSelection(cursorStart - 1);
					}
				} else {
					numberBuffer.delete(cursorStart, cursorEnd);
					digitsEditText.setText(numberBuffer.toString());
					digitsEditText.setSelection(cursorStart);
				}
			}
			break;
		}
	}

	/**
	 * Inserts c at the cursor, replacing any selection. For "123" with 1 to 2 selected and c '9',
	 * delete(1,2) leaves "13", the insert gives "193", and the cursor lands at 2.
	 */
	private void insertChar(char c) {
		playKeyTone(c);
		cursorStart = digitsEditText.getSelectionStart();
		cursorEnd = digitsEditText.getSelectionEnd();
		if (cursorStart == cursorEnd) {
			numberBuffer.insert(cursorStart, c);
		} else {
			numberBuffer.delete(cursorStart, cursorEnd);
			numberBuffer.insert(cursorStart, c);
		}
		if (numberBuffer.length() > 0) {
			deleteButton.setVisibility(View.VISIBLE);
		}
		digitsEditText.setText(numberBuffer.toString());
		digitsEditText.setCursorVisible(true);
		digitsEditText.setSelection(cursorStart + 1);
		cn.dradaria.zbiglauncher.util.LauncherUtils.vibrateIfEnabled(context);
	}

	/**
	 * '*' and '#' map to TONE_DTMF_S and TONE_DTMF_P. Any other character, such as ',', ';' or '+'
	 * from the long-press listeners, plays nothing.
	 */
	void playKeyTone(char c) {
		switch (c) {
		case '1':
			playDtmfTone(ToneGenerator.TONE_DTMF_1);
			break;
		case '2':
			playDtmfTone(ToneGenerator.TONE_DTMF_2);
			break;
		case '3':
			playDtmfTone(ToneGenerator.TONE_DTMF_3);
			break;
		case '4':
			playDtmfTone(ToneGenerator.TONE_DTMF_4);
			break;
		case '5':
			playDtmfTone(ToneGenerator.TONE_DTMF_5);
			break;
		case '6':
			playDtmfTone(ToneGenerator.TONE_DTMF_6);
			break;
		case '7':
			playDtmfTone(ToneGenerator.TONE_DTMF_7);
			break;
		case '8':
			playDtmfTone(ToneGenerator.TONE_DTMF_8);
			break;
		case '9':
			playDtmfTone(ToneGenerator.TONE_DTMF_9);
			break;
		case '0':
			playDtmfTone(ToneGenerator.TONE_DTMF_0);
			break;
		case '*':
			playDtmfTone(ToneGenerator.TONE_DTMF_S);
			break;
		case '#':
			playDtmfTone(ToneGenerator.TONE_DTMF_P);
			break;
		default:
			break;
		}
	}

	/**
	 * Plays nothing when tones are off, when the ringer is silent or on vibrate, or when
	 * toneGenerator is null. Otherwise the tone goes to toneHandler's thread as message 2.
	 */
	private void playDtmfTone(int tone) {
		if (!dtmfToneEnabled) {
			return;
		}
		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = audioManager.getRingerMode();
		if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
				|| (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
			return;
		}
		if (toneGenerator == null) {
			return;
		}
		// arg1 carries the tone.
		Message msg = Message.obtain(toneHandler, 2, tone, -1);
		msg.sendToTarget();
	}

	/**
	 * subId is -1 from the single call button and 0 or 1 from the SIM buttons, and it is passed
	 * unchanged to CallManager.dial.
	 */
	final void dialNumber(int subId) {
		String number = numberBuffer.toString();
		// The edit text is used only when it differs from the buffer, and then only if it is all
		// digits. Otherwise a toast is shown and the number is left as it is.
		if (digitsEditText.getText().toString().compareTo(number) != 0) {
			String text = digitsEditText.getText().toString();
			if (!Pattern.compile("[0-9]*").matcher(text).matches()) {
				Toast.makeText(getActivity(), R.string.toast_error_phone_number, Toast.LENGTH_SHORT).show();
				return;
			}
			number = digitsEditText.getText().toString();
		}
		// A global number and any other non-empty string, such as one holding ',' or ';', are
		// saved and dialed in the same way.
		if (PhoneNumberUtils.isGlobalPhoneNumber(number)) {
			// commit writes the preference synchronously, before the call is started.
			getActivity().getSharedPreferences("DialInfo", Context.MODE_PRIVATE).edit()
					.putString("DialInfo", number).commit();
			CallManager.dial(context, number, subId);
		} else if (number.isEmpty()) {
			// An empty number recalls the last dialed one
			String lastNumber = getActivity().getSharedPreferences("DialInfo",
					Context.MODE_PRIVATE).getString("DialInfo", null);
			// An empty pad recalls the saved number into the pad and returns without dialing or
			// clearing. With nothing saved, a toast is shown and the pad is cleared below.
			if (lastNumber != null) {
				numberBuffer.append(lastNumber);
				digitsEditText.setText(numberBuffer.toString());
				deleteButton.setVisibility(View.VISIBLE);
				return;
			}
			Toast.makeText(context, R.string.please_input_number, Toast.LENGTH_SHORT).show();
		} else {
			getActivity().getSharedPreferences("DialInfo", Context.MODE_PRIVATE).edit()
					.putString("DialInfo", number).commit();
			CallManager.dial(context, number, subId);
		}
		// After a dial the pad is emptied; setText also hides the delete button through
		// DigitsTextWatcher.
		numberBuffer.delete(0, numberBuffer.length());
		digitsEditText.setText(numberBuffer.toString());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (toneHandler != null) {
			// Message 1 goes out before toneHandler is set to null, so listeners that still fire
			// afterwards skip their tone messages.
			toneHandler.sendEmptyMessage(1);
			toneHandler = null;
		}
	}
}
