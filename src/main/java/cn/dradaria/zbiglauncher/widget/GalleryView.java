/*
 * Launcher tile for a gallery app. It shows a shrunk gallery icon and the app name, and tapping
 * the icon looks up a launcher activity matched by "gallery". If one is found, the tile speaks the
 * name when speech is enabled, vibrates when enabled and starts the activity in a new task;
 * otherwise it shows a no-app toast. getLabel lets the base class recolor the name on each draw.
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

public class GalleryView extends InvertColorLinearLayout {
	
	/**
	 * Context from construction, used for resources, speech, vibration and starting the activity.
	 */
	Context context;
	private TextView label;
	private Bitmap icon;

	public GalleryView(Context context) {
		super(context);
		this.context = context;
	}

	public GalleryView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public GalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	@Override
	protected final TextView getLabel() {
		return label;
	}
	
	/**
	 * Only calls through, so the base class's wallpaper receiver registration still happens.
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
		
		// The layout must hold a gallery LinearLayout with app_icon and app_text children; the
		// lookup can also match this view itself.
		LinearLayout gallery_layout = (LinearLayout) this.findViewById(R.id.gallery);
		ImageView iv_gallery = (ImageView) gallery_layout.findViewById(R.id.app_icon);
		final BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(R.drawable.gallery_lancher_icon);
		icon = BitmapScaler.shrinkBitmap(d.getBitmap());
		iv_gallery.setImageBitmap(icon);
		
		label = (TextView) gallery_layout.findViewById(R.id.app_text);
		label.setText(R.string.app_gallery_name);
		
		TextSizeHelper.applyDeviceTextSize(label);

		iv_gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ComponentName cn = LauncherUtils.findLauncherActivity(context, "gallery");
				if (cn != null) {
					// Speech and vibration happen only when an app was found.
					TtsPlayer.speakIfEnabled(context, context.getString(R.string.app_gallery_name));
					LauncherUtils.vibrateIfEnabled(context);

					Intent intent = new Intent();
					intent.setComponent(cn);
					// The new-task flag lets the start work from a context that is not an
					// activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					Toast.makeText(context, R.string.no_app, Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}
	
}
