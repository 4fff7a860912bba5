/*
 * Launcher home screen. onCreate builds a paged workspace with a circle indicator and loads its
 * items asynchronously through EasyModeAppOperator, whose results go to HomeUpdateCallback. It
 * also records the ring level, listens to call state and refreshes tts_installed. onResume obtains
 * the TTS service once the pref allows it, installs the preset if it is missing, and picks the
 * status-bar color from the wallpaper. onDestroy undoes the registrations.
 */
package cn.dradaria.zbiglauncher.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;

import cn.dradaria.zbiglauncher.ActivityHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.apps.EasyModeAppOperator;
import cn.dradaria.zbiglauncher.apps.LauncherContract;
import cn.dradaria.zbiglauncher.apps.WallpaperColorHelper;
import cn.dradaria.zbiglauncher.logic.LauncherPrefs;
import cn.dradaria.zbiglauncher.logic.PresetInstaller;
import cn.dradaria.zbiglauncher.logic.phone.CallStateListener;
import cn.dradaria.zbiglauncher.logic.sms.SmsApplicationProxy;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.tts.TtsService;
import cn.dradaria.zbiglauncher.tts.VolumeController;
import cn.dradaria.zbiglauncher.util.LauncherUtils;
import cn.dradaria.zbiglauncher.util.PrefsUtils;
import cn.dradaria.zbiglauncher.util.SystemUiUtils;
import cn.dradaria.zbiglauncher.widget.CirclePageIndicator;
import cn.dradaria.zbiglauncher.widget.ScreenWorkspace;

public class HomeActivity extends Activity {
	public static final String simpleName = HomeActivity.class.getSimpleName();
	private Bitmap bitmap;
	private EasyModeAppOperator appManager;
	/**
	 * Set in onResume once TTS is installed and released in onDestroy. It stays null while
	 * getInstance returns null.
	 */
	private TtsService ttsService;
	private LauncherDBObserver launcherDbObserver;
	private CallStateListener phoneStateListener;
	private TelephonyManager telephonyManager;
	ProgressDialog progressDialog;
	ScreenWorkspace workspace;
	private CirclePageIndicator pageIndicator;
	private int screenCount;
	private int ttsInstalledFlag;
	private Handler handler = new HomeHandler(this);

	/**
	 * Reuses one dialog, created on first use, and shows it only when it is not already showing,
	 * so repeated refreshes do not stack dialogs.
	 */
	private void showProgressDialog() {
		if (this.progressDialog == null) {
			this.progressDialog = new ProgressDialog(this);
			this.progressDialog.setTitle(getResources().getString(
					R.string.loading));
			this.progressDialog.setMessage(getResources().getString(
					R.string.initializing));
			this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		}
		if (!this.progressDialog.isShowing()) {
			this.progressDialog.show();
		}
	}

	/**
	 * Rebuilds the screens from the current screen-count setting and reloads their items. Unlike
	 * onCreate, it lands on the last screen, so with 3 screens the indicator and the workspace
	 * both go to index 2.
	 */
	public final void refreshScreens() {
		showProgressDialog();
		this.screenCount = LauncherPrefs.getDefaultScreenSize(this);
		this.pageIndicator.setPageCount(this.screenCount);
		this.pageIndicator.setCurrentPage(this.screenCount - 1);
		this.workspace.removeAllViews();
		for (int i = 0; i < this.screenCount; i++) {
			this.workspace.addScreen(i);
		}
		this.workspace.setCurrentScreen(this.screenCount - 1);
		this.appManager.loadItemsAsync(0);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.umeng.analytics.MobclickAgent.init();
		showProgressDialog();
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home);
		this.workspace = ((ScreenWorkspace) findViewById(R.id.workspace));
		this.pageIndicator = ((CirclePageIndicator) findViewById(R.id.indicator));
		this.pageIndicator.setWorkspace(this.workspace);
		// Records the startup ring level as the controller's default, which scaled raises
		// (applyScaledVolume, TtsVolumeRampUp) use as their target.
		int ringVolume = VolumeController.getInstance(this).getRingVolume();
		VolumeController.getInstance(this).setDefaultRingVolume(ringVolume);
		this.telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		this.phoneStateListener = new CallStateListener(this);
		// onDestroy unregisters this listener with LISTEN_NONE.
		this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		this.phoneStateListener.start();
		this.appManager = new EasyModeAppOperator(this);
		this.appManager.setListener(new HomeUpdateCallback(this));
		this.screenCount = LauncherPrefs.getDefaultScreenSize(this);
		this.pageIndicator.setPageCount(this.screenCount);
		this.pageIndicator.setCurrentPage(0);
		this.workspace.removeAllViews();
		for (int i = 0; i < this.screenCount; i++) {
			this.workspace.addScreen(i);
		}
		this.appManager.loadItemsAsync(0);
		// The extra is 1-based: 2 selects screen index 1, while 0 or a missing extra keeps the
		// first screen.
		int currentScreen = getIntent().getIntExtra("currentScreen", 0);
		if (currentScreen > 0) {
			this.workspace.setCurrentScreen(currentScreen - 1);
		}
		ActivityHelper.getInstance().addActivity(this);
		// Refreshed on each create from whether the speech package is installed; TtsPlayer and
		// TtsService both check this pref.
		if (LauncherUtils.hasInstalledApp(this, "iflytek.speech")) {
			PrefsUtils.putIntPref(this, "tts_installed", 1);
		} else {
			PrefsUtils.putIntPref(this, "tts_installed", 0);
		}
		this.ttsInstalledFlag = PrefsUtils.getIntPref(this, "tts_installed", 0);
		if (this.ttsInstalledFlag == 1) {
			// Goes through TtsService.getInstance, so the service and its synthesizer are created
			// here, using the pref just written.
			TtsPlayer.speak(HomeActivity.this, "");
		}
		this.launcherDbObserver = new LauncherDBObserver(handler);
		getContentResolver().registerContentObserver(LauncherContract.CONTENT_URI, true, this.launcherDbObserver);
		SmsApplicationProxy.initDefaultSmsApp(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (this.appManager != null) {
			this.appManager.clearListener();

			this.appManager = null;
		}
		if (this.ttsService != null) {
			// Destroys only the synthesizer; the TtsService singleton stays, and its next speak()
			// builds a new one.
			this.ttsService.release();
			this.ttsService = null;
		}
		if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
			this.bitmap.recycle();
			this.bitmap = null;
		}
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		SmsApplicationProxy.restoreDefaultSms(this);
		if (this.telephonyManager != null) {
			// LISTEN_NONE stops call-state callbacks before the listener is stopped and dropped.
			this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
			this.phoneStateListener.stop();
			this.phoneStateListener = null;
			this.telephonyManager = null;
		}
		getContentResolver().unregisterContentObserver(this.launcherDbObserver);
		ActivityHelper.getInstance().removeActivity(this);
	}

	/**
	 * Back is consumed and does nothing on the home screen; every other key gets the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		this.ttsInstalledFlag = PrefsUtils.getIntPref(this, "tts_installed", 0);
		// getInstance returns null until tts_installed is 1, so the service is tried again on
		// later resumes.
		if ((this.ttsInstalledFlag == 1) && (this.ttsService == null)) {
			this.ttsService = TtsService.getInstance(this);
		}
		// Checked on every resume, so a missing preset is installed again.
		if (!PresetInstaller.isPresetInstalled(this,
				"cn.dradaria.zbiglauncher.preset")) {
			PresetInstaller.installPreset(this);
		}
		if (WallpaperColorHelper.isBrightWallpaper(this)) {
			SystemUiUtils.setStatusBarColor(this, Color.WHITE);
		} else {
			SystemUiUtils.setStatusBarColor(this, Color.TRANSPARENT);
		}
	}
}
