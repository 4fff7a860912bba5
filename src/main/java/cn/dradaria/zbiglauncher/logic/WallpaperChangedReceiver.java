/*
 * Receiver registered by WallpaperObserver. On a wallpaper-changed broadcast it computes the text
 * color from the observer's context through WallpaperColorHelper and passes it to
 * onWallpaperChanged. Other actions are ignored.
 */
package cn.dradaria.zbiglauncher.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dradaria.zbiglauncher.apps.WallpaperColorHelper;
import cn.dradaria.zbiglauncher.util.Logger;

final class WallpaperChangedReceiver extends BroadcastReceiver {
    final WallpaperObserver observer;
    
    WallpaperChangedReceiver(final WallpaperObserver observer) {
        this.observer = observer;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        Logger.log("WallpaperChangedReceiver********>onReceive");
        if (Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction())) {
            this.observer.onWallpaperChanged(WallpaperColorHelper.getTextColor(this.observer.context));
        }
    }
}
