package cn.dradaria.zbiglauncher.widget;

import android.content.Context;

import cn.dradaria.zbiglauncher.logic.WallpaperObserver;

/**
 * Repaints the page indicator in the text color of a new wallpaper.
 */
final class IndicatorWallpaperObserver extends WallpaperObserver {
    private final CirclePageIndicator indicator;

    IndicatorWallpaperObserver(CirclePageIndicator indicator, Context context) {
        super(context);
        this.indicator = indicator;
    }

    @Override
    public void onWallpaperChanged(int color) {
        indicator.setPaintColor(color);
        indicator.invalidate();
    }
}
