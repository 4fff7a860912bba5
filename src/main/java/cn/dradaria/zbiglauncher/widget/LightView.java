/*
 * Flashlight tile. After inflation it picks the on or off icon from the "lightstate" system
 * setting or from FlashLight.getState. Tapping the icon launches a matching light app or, when
 * none is found, runs a LightTask with !FlashLight.isOn(). While attached, the tile registers a
 * LightReceiver for three actions and starts a LightInitRunnable thread once; detaching
 * unregisters the receiver and waits for that thread. turnLightOff shows the off icon and starts a
 * new task with false, cancelling one still pending or running.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.logic.BitmapScaler;
import cn.dradaria.zbiglauncher.logic.FlashLight;
import cn.dradaria.zbiglauncher.logic.LightState;
import cn.dradaria.zbiglauncher.logic.SoundPlayer;
import cn.dradaria.zbiglauncher.logic.TextSizeHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.LauncherUtils;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

public class LightView extends InvertColorLinearLayout {

	Context context;
	/**
	 * A stored "lightstate" equal to STATE_OFF selects the on icon in onFinishInflate.
	 * DEFAULT_STATE is used when the setting is absent.
	 */
	private static int STATE_OFF = 0;
	private static int DEFAULT_STATE = 1;
	private TextView label;
	/**
	 * Background init thread. It is set from its start on attach until it is joined on detach.
	 */
	private Thread loadThread = null;
	private ImageView icon;
	/**
	 * Latest task started by a click or by turnLightOff.
	 */
	LightTask lightTask = null;

	LightState lightState = LightState.LIGHT_OFF;
	boolean lightOn = false;

	/**
	 * Built once with the view and registered again on every attach.
	 */
	private BroadcastReceiver lightReceiver = new LightReceiver(this);

	public LightView(Context context) {
		super(context);
		this.context = context;
		// Each constructor hands the context to FlashLight before any click can run a task.
		FlashLight.setContext(context);
	}

	public LightView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		FlashLight.setContext(context);
	}

	public LightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		FlashLight.setContext(context);
	}
	
	/**
	 * 更新light图标
	 * @param isLightOn
	 */
	final void updateIcon(boolean isLightOn) {
		// Requires icon, which onFinishInflate sets. Each call shrinks the drawable's bitmap
		// again.
		int iconId = 0;
		if (isLightOn)
			iconId = R.drawable.light_on_icon;
		else
			iconId = R.drawable.light_off_icon;
		BitmapDrawable drawable = (BitmapDrawable) context.getResources()
				.getDrawable(iconId);
		Bitmap bitmap = BitmapScaler.shrinkBitmap(drawable.getBitmap());
		icon.setImageBitmap(bitmap);
	}

	/**
	 * Shows the off icon and runs a fresh light task with false,
	 * cancelling a task that is still running.
	 */
	static void turnLightOff(LightView view) {
		view.updateIcon(false);
		// Every branch ends by executing a new task with false. Only a task that is neither null
		// nor finished is cancelled first, after the sound is stopped.
		if (view.lightTask == null) {
			view.lightTask = new LightTask(view);
			view.lightTask.execute(new Boolean[]{Boolean.valueOf(false)});
		} else if (view.lightTask.getStatus() == AsyncTask.Status.FINISHED) {
			view.lightTask = new LightTask(view);
			view.lightTask.execute(new Boolean[]{Boolean.valueOf(false)});
		} else {
			SoundPlayer.stopSound();
			// cancel(true) also interrupts the task's thread if it is running.
			view.lightTask.cancel(true);
			view.lightTask = new LightTask(view);
			view.lightTask.execute(new Boolean[]{Boolean.valueOf(false)});
		}
	}
	
	@Override
	protected final TextView getLabel() {
		return label;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts a thread only when none is held, so a thread kept after an interrupted join is
		// not replaced.
		if (loadThread == null) {
			loadThread = new Thread(new LightInitRunnable(this));
			loadThread.start();
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("zBigLauncherLightError");
		intentFilter.addAction("com.ztemt.v5light.notify_light");
		intentFilter.addAction("com.ztemt.v5light.close_all_light");
		context.registerReceiver(lightReceiver, intentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		context.unregisterReceiver(lightReceiver);
		try {
			if (loadThread != null) {
				// Blocks the UI thread until initialization finishes.
				loadThread.join();
				loadThread = null;
			}
		} catch (InterruptedException e) {
			SoundPlayer.prepare();
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		final LinearLayout light = (LinearLayout) findViewById(R.id.light);
		icon = (ImageView) light.findViewById(R.id.app_icon);
		
		// Any value other than STATE_OFF, the default included, defers to FlashLight's reported
		// state.
		int lightstate = Settings.System.getInt(context.getContentResolver(),
				"lightstate", DEFAULT_STATE);
		if (lightstate == STATE_OFF) {
			updateIcon(true);
			lightState = LightState.LIGHT_ON;
			lightOn = true;
		} else {
			LightState state = FlashLight.getState();
			updateIcon(state.equals(LightState.LIGHT_ON));
		}

		label = (TextView) light.findViewById(R.id.app_text);
		label.setText(R.string.app_light_name);
		
		TextSizeHelper.applyDeviceTextSize(label);

		icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no matching launcher activity, the tile switches the torch itself.
				ComponentName cn = LauncherUtils.findLauncherActivity(context, "cn.dradaria.v5light");
				if (cn != null) {
					int isTtsInstalled = PrefsUtils.getIntPref(context,
							"tts_installed", 0);
					int isApp = PrefsUtils.getIntPref(context, "tts_launcher",
							0);
					// Both preferences default to 0, so speech needs each stored as exactly 1.
					if (isTtsInstalled == 1 && isApp == 1) {
						TtsPlayer
								.speak(context, context.getString(R.string.app_light_name));
					}
					LauncherUtils.vibrateIfEnabled(context);
					Intent intent = new Intent();
					intent.setComponent(cn);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					// Unlike turnLightOff, this replaces the field without cancelling a running
					// task. It passes !FlashLight.isOn(), so a torch reported on gives false.
					lightTask = new LightTask(LightView.this);
					lightTask.execute(Boolean.valueOf(!FlashLight.isOn()));
				}

			}
		});
	}
	
}
