/*
 * Abstract base for launcher tiles whose label color follows the wallpaper. While attached, it
 * keeps a receiver registered for wallpaper changes, and that receiver invalidates the tile. On
 * each onDraw the base fetches the subclass label through getLabel and sets the label's color from
 * WallpaperColorHelper.
 */
package cn.dradaria.zbiglauncher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dradaria.zbiglauncher.apps.WallpaperColorHelper;

public abstract class InvertColorLinearLayout extends LinearLayout {
	
	/**
	 * Holds a receiver only between attach and detach. A fresh one is built on every attach.
	 */
	private BroadcastReceiver wallpaperReceiver;
	private TextView label;
	private Context context;
	
	public InvertColorLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	public InvertColorLinearLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public InvertColorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * May return null before inflation finishes, in which case onDraw leaves the label color
	 * alone.
	 */
	protected abstract TextView getLabel();
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		wallpaperReceiver = new InvertColorLinearLayout$WallpaperChangedReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		context.registerReceiver(wallpaperReceiver, intentFilter);
		
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Must pair with the registration in onAttachedToWindow, since unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		context.unregisterReceiver(wallpaperReceiver);
		wallpaperReceiver = null;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		label = getLabel();
		if (label != null) {
			int textColor = WallpaperColorHelper.getTextColor(context);
			label.setTextColor(textColor);	
		}
	}
	
}
