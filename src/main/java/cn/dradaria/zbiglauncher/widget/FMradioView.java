/*
 * Launcher tile for an FM radio app. After inflation it shows a shrunk radio icon and the app
 * name. Tapping the icon looks up a launcher activity matched by "fmradio". When one is found, the
 * tile may speak the name, vibrates if enabled and starts the activity in a new task; otherwise a
 * toast reports that no app was found. The label is exposed through getLabel so the base class
 * recolors it.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dradaria.zbiglauncher.logic.BitmapScaler;
import cn.dradaria.zbiglauncher.logic.TextSizeHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.util.LauncherUtils;
import cn.dradaria.zbiglauncher.util.PrefsUtils;

public class FMradioView extends InvertColorLinearLayout {
	private TextView label;
	private Bitmap icon;
	
	/**
	 * Context from construction, used for resources, preferences and starting the activity.
	 */
	Context context;

	/**
	 * The view is built from layouts; there is no one-argument constructor.
	 */
	public FMradioView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FMradioView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	@Override
	protected final TextView getLabel() {
		return label;
	}
	
	/**
	 * Only calls through: the base class registers its wallpaper receiver here and unregisters it
	 * on detach.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		final LinearLayout fmradio = (LinearLayout) findViewById(R.id.fmradio);
		ImageView iv_fmradio = (ImageView) fmradio.findViewById(R.id.app_icon);
		final BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(R.drawable.radio_icon);
		icon = BitmapScaler.shrinkBitmap(d.getBitmap());
		iv_fmradio.setImageBitmap(icon);
		
		label = (TextView) fmradio.findViewById(R.id.app_text);
		label.setText(R.string.app_fmradio_name);
		
		TextSizeHelper.applyDeviceTextSize(label);

		iv_fmradio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ComponentName cn = LauncherUtils.findLauncherActivity(context, "fmradio");
				if (cn != null) {
					// Both preferences default to 0, so the name is spoken only when each is
					// stored as exactly 1.
					int isTtsInstalled = PrefsUtils.getIntPref(context,
							"tts_installed", 0);
					int isApp = PrefsUtils.getIntPref(context, "tts_launcher",
							0);
					if (isTtsInstalled == 1 && isApp == 1) {
						TtsPlayer.speak(context, context.getString(R.string.app_fmradio_name));
					}
					LauncherUtils.vibrateIfEnabled(context);
					Intent intent = new Intent();
					intent.setComponent(cn);
					// The new-task flag lets the start work from a context that is not an
					// activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					Toast.makeText(context, R.string.no_app, Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
}
