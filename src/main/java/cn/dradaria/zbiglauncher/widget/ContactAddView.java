/*
 * Launcher tile that shows a shrunk add-contact icon and a label joined from two strings. Tapping
 * the icon speaks that label when speech is enabled, vibrates when vibration is enabled, and opens
 * FavoriteContactActivity. The label is handed to the base class through getLabel, so its color
 * follows the wallpaper on each draw.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.logic.BitmapScaler;
import cn.dradaria.zbiglauncher.logic.TextSizeHelper;
import cn.dradaria.zbiglauncher.R;
import cn.dradaria.zbiglauncher.tts.TtsPlayer;
import cn.dradaria.zbiglauncher.ui.contact.FavoriteContactActivity;
import cn.dradaria.zbiglauncher.util.LauncherUtils;

public class ContactAddView extends InvertColorLinearLayout {
	
	/**
	 * Context from construction, used for resources, speech, vibration and starting the activity.
	 */
	Context context;
	private TextView label;
	private Bitmap icon;

	
	public ContactAddView(Context context) {
		super(context);
		this.context = context;
	}
	
	public ContactAddView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public ContactAddView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Null until onFinishInflate runs, and the base class skips recoloring while it is null.
	 */
	@Override
	protected final TextView getLabel() {
		return label;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		final String CONTACT_ADD = context.getResources().getString(R.string.add_contact_desc);
		final String FAVORITE_CONTACT = context.getResources().getString(R.string.favorite_contact_desc);
		
		// The lookup can match this view itself. The layout must provide app_icon and app_text
		// beneath the matched view.
		ContactAddView contact_add = (ContactAddView) findViewById(R.id.contact_add);
		ImageView iv_contact_add = (ImageView) contact_add.findViewById(R.id.app_icon);
		final BitmapDrawable d = (BitmapDrawable) context.getResources().getDrawable(R.drawable.contact_add_icon);
		icon = BitmapScaler.shrinkBitmap(d.getBitmap());
		iv_contact_add.setImageBitmap(icon);
		
		label = (TextView) contact_add.findViewById(R.id.app_text);
		label.setText(CONTACT_ADD+FAVORITE_CONTACT);
		
		TextSizeHelper.applyDeviceTextSize(label);

		iv_contact_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The strings are read again at click time, and the spoken text equals the label.
				final String CONTACT_ADD = context.getString(R.string.add_contact_desc);
				final String FAVORITE_CONTACT = context.getResources().getString(R.string.favorite_contact_desc);
				TtsPlayer.speakIfEnabled(context, CONTACT_ADD+FAVORITE_CONTACT);
				LauncherUtils.vibrateIfEnabled(context);
				Intent i = new Intent(context, FavoriteContactActivity.class);
				context.startActivity(i);
			}
		});
	}
	
	/**
	 * Only calls through, so the base class still unregisters its wallpaper receiver.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	
	}
	
}
