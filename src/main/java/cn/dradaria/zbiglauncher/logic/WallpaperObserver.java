/*
 * Base for code that reacts to wallpaper changes. A subclass implements onWallpaperChanged, and
 * register and unregister add and remove one WallpaperChangedReceiver on the stored context. Call
 * them in pairs: a second register replaces the field while the first receiver stays registered.
 */
package cn.dradaria.zbiglauncher.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.dradaria.zbiglauncher.apps.WallpaperColorHelper;

public abstract class WallpaperObserver
{
    private BroadcastReceiver receiver;
    Context context;
    
    public WallpaperObserver(final Context context) {
        this.context = context;
    }
    
    public final void register() {
        this.receiver = new WallpaperChangedReceiver(this);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        this.context.registerReceiver(this.receiver, intentFilter);
    }
    
    public abstract void onWallpaperChanged(final int textColor);
    
    public final void unregister() {
        this.context.unregisterReceiver(this.receiver);
        this.receiver = null;
    }
    
    /**
     * Gives the same color the receiver passes on a change, so it can be used for the first draw
     * before any broadcast arrives.
     */
    public final int getTextColor() {
        return WallpaperColorHelper.getTextColor(this.context);
    }
}
