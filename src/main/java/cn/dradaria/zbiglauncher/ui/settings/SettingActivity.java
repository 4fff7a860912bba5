/*
 * Runs the settings list screen: onClick routes each row to system Wi-Fi or device settings, the
 * wallpaper chooser, the SosSettingActivity, TtsSetActivity and AppAboutActivity screens, or a
 * font-size choice dialog. The Wi-Fi and mobile-data switches share one SettingCheckedListener and
 * are set from MobileDataUtils. onCreate registers two receivers and a MobileDataObserver, and
 * onDestroy unregisters them. The paused flag, kept by onPause and onResume, makes several rows
 * ignore clicks while the activity is in the background.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.logic.PresetInstaller;
import cn.dradaria.zbiglauncher.logic.settings.MobileDataUtils;
import cn.dradaria.zbiglauncher.ui.BaseActivity;
import cn.dradaria.zbiglauncher.util.Logger;
import cn.dradaria.zbiglauncher.util.PrefsUtils;
import cn.dradaria.zbiglauncher.widget.contact.ChoiceDialog;
import cn.dradaria.zbiglauncher.widget.contact.ContactDialogBuilder;
import cn.dradaria.zbiglauncher.widget.settings.NubiaSwitch;

public class SettingActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout wifiLayout;
	private RelativeLayout spareLayout;
	private RelativeLayout fontSizeLayout;
	private RelativeLayout wallpaperLayout;
	private RelativeLayout sosLayout;
	private RelativeLayout settingsLayout;
	private RelativeLayout ttsLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout aboutLayout;
	private Dialog dialog;
	private PopupWindow popupWindow;

	NubiaSwitch wifiSwitch;
	NubiaSwitch dataSwitch;
	TextView fontSizeText;
	/**
	 * Index into fontSizeNames and the value stored under the "font_size" preference; it defaults
	 * to 0.
	 */
	int fontSizeIndex = 0;
	String[] fontSizeNames;

	ChoiceDialog fontSizeDialog;

	public void onClick(View v) {
		Intent intent = new Intent();

		switch (v.getId()) {
		case R.id.wlan_set:
			intent.setAction(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
			break;
		case R.id.fontsize_set: {
			// Re-read on every tap so the dialog preselects the stored choice even if it changed
			// since onCreate.
			fontSizeIndex = PrefsUtils.getIntPref(this, "font_size", 0);
			ContactDialogBuilder builder = new ContactDialogBuilder(this);
			builder.setTitle(this.getResources().getString(R.string.font_size))
					.setSingleChoiceItems(fontSizeNames, fontSizeIndex,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Only choices 0 and 1 change the index; any other position
									// keeps the previous index, which is then stored.
									switch (which) {
									case 0:
										fontSizeIndex = 0;
										break;
									case 1:
										fontSizeIndex = 1;
										break;
									default:
										break;
									}
									PrefsUtils.putIntPref(SettingActivity.this,
											"font_size", fontSizeIndex);
									fontSizeText.setText(fontSizeNames[which]);

									// The index picks the theme saved under "font_size_theme": 1
									// saves the small style, 0 the normal one. For example,
									// choosing the second item stores font_size 1 and the small
									// style, then restarts the activity.
									switch (fontSizeIndex) {
									case 1:
										PrefsUtils.putIntPref(
												SettingActivity.this,
												"font_size_theme",
												R.style.font_size_style_small);
										break;
									case 0:
										PrefsUtils.putIntPref(
												SettingActivity.this,
												"font_size_theme",
												R.style.font_size_style_normal);
										break;
									default:
										break;
									}

									// The dialog is dismissed before restartActivity so it is not
									// left open on the activity being restarted.
									if (fontSizeDialog != null) {
										fontSizeDialog.dismiss();
									}
									restartActivity();
								}
							});

			fontSizeDialog = builder.create();
			fontSizeDialog.setCanceledOnTouchOutside(true);
			fontSizeDialog.show();
		}
			break;
		case R.id.wallpaper_set: {
			String wallpaper = this.getResources().getString(
					R.string.wallpaper_set);
			startActivity(Intent.createChooser(new Intent(
					Intent.ACTION_SET_WALLPAPER), wallpaper));
		}
			break;
		case R.id.sos_set:
			// These rows launch only while the activity is not paused, so a click delivered after
			// onPause is ignored; the Wi-Fi, font size and wallpaper rows have no such check.
			if (!this.paused) {
				intent.setClass(this, SosSettingActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.sys_set:
			if (!this.paused) {
				intent.setAction(Settings.ACTION_SETTINGS);
				startActivity(intent);
			}
			break;
		case R.id.tts_set:
			if (!this.paused) {
				intent.setClass(this, TtsSetActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.about_set:
			if (!this.paused) {
				intent.setClass(this, AppAboutActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.feedback_set:
			// This row is the layout's last, 退出大字桌面: it hands the home screen back to the
			// phone's other launcher. Feedback opens from the About screen.
			if (!this.paused) {
				PresetInstaller.returnToAndroidLauncher(this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * runOnUiThread runs DataSwitchRefresher at once when already on the UI thread, or posts it
	 * there when called from another thread.
	 */
	void refreshOnUiThread() {
		runOnUiThread(new DataSwitchRefresher(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The names must be loaded before the stored index picks the label below; the index is
		// used directly as an array position.
		fontSizeNames = getResources().getStringArray(R.array.font_size_choices);
		setContentView(R.layout.activity_settings);
		fontSizeText = (TextView) findViewById(R.id.font_size_text);
		fontSizeIndex = PrefsUtils.getIntPref(this, "font_size", 0);
		fontSizeText.setText(fontSizeNames[fontSizeIndex]);
		wifiSwitch = (NubiaSwitch) findViewById(R.id.wlan_switch);
		dataSwitch = (NubiaSwitch) findViewById(R.id.data_switch);
		wifiLayout = (RelativeLayout) findViewById(R.id.wlan_set);
		spareLayout = (RelativeLayout) findViewById(R.id.spare_set);
		fontSizeLayout = (RelativeLayout) findViewById(R.id.fontsize_set);
		wallpaperLayout = (RelativeLayout) findViewById(R.id.wallpaper_set);
		sosLayout = (RelativeLayout) findViewById(R.id.sos_set);
		settingsLayout = (RelativeLayout) findViewById(R.id.sys_set);
		ttsLayout = (RelativeLayout) findViewById(R.id.tts_set);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_set);
		aboutLayout = (RelativeLayout) findViewById(R.id.about_set);

		TextView titleText = (TextView) findViewById(R.id.settings_title);
		titleText.setText(R.string.settings_title);

		wifiSwitch.setOnCheckedChangeListener(checkedListener);
		dataSwitch.setOnCheckedChangeListener(checkedListener);
		// The data switch starts from the current mobile data state; the Wi-Fi switch is first set
		// in onResume.
		dataSwitch.setChecked(MobileDataUtils.isMobileDataEnabled(this));

		wifiLayout.setOnClickListener(this);
		// spare_set has no case in onClick, so its taps fall to default and do nothing.
		spareLayout.setOnClickListener(this);
		fontSizeLayout.setOnClickListener(this);
		wallpaperLayout.setOnClickListener(this);
		sosLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		ttsLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		// Connectivity, Wi-Fi state and SIM state broadcasts all go to the same
		// SettingStateReceiver.
		IntentFilter filter = new IntentFilter(
				android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction("android.intent.action.SIM_STATE_CHANGED");
		registerReceiver(connectivityReceiver, filter);

		// Each registration here is paired with an unregister in onDestroy; unregisterReceiver
		// throws for a receiver that is not registered.
		mobileDataObserver = new MobileDataObserver(this, this);
		mobileDataObserver.registerObservers();
		IntentFilter primaryStateFilter = new IntentFilter();
		primaryStateFilter.addAction("android.phone.action.PRIMARY.STATE.CHANGED");
		registerReceiver(primaryStateReceiver , primaryStateFilter);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (fontSizeDialog != null) {
			fontSizeDialog.dismiss();
			fontSizeDialog = null;
		}
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		
		// Dialogs are dismissed before the receivers are removed, and nulling the observer and
		// receiver drops the activity's references to them.
		unregisterReceiver(connectivityReceiver);
		mobileDataObserver.unregisterObservers();
		mobileDataObserver = null;
		unregisterReceiver(primaryStateReceiver);
		primaryStateReceiver = null;
	}

	private boolean paused = false;
	private MobileDataObserver mobileDataObserver = null;

	@Override
	protected void onPause() {
		// Set before super.onPause so the guard in onClick takes effect as soon as pausing begins.
		paused = true;
		super.onPause();
	}

	@Override
	protected void onResume() {
		Logger.log("***********onResume***************");
		// The Wi-Fi row opens system settings, so both switches are re-read on every return to
		// match any change made there.
		wifiSwitch.setChecked(MobileDataUtils.isWifiEnabled(this));
		dataSwitch.setChecked(MobileDataUtils.isMobileDataEnabled(this));
		paused = false;
		super.onResume();
	}

	private BroadcastReceiver connectivityReceiver = new SettingStateReceiver(
			this);
	CompoundButton.OnCheckedChangeListener checkedListener = new SettingCheckedListener(
			this);
	private BroadcastReceiver primaryStateReceiver = new PrimaryChangedReceiver(this);
	transient boolean initialized = false;
}
