/*
 * Watches two global settings and asks SettingActivity to refresh its UI when either changes.
 * registerObservers must run before any change is seen. unregisterObservers removes both
 * registrations in one call because the same observer object was registered for each.
 */
package cn.dradaria.zbiglauncher.ui.settings;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

import cn.dradaria.zbiglauncher.util.Logger;

final class MobileDataObserver extends ContentObserver {
    final SettingActivity activity;
    private ContentResolver contentResolver;

    public MobileDataObserver(SettingActivity activity, Context context) {
        // With no Handler, onChange is delivered on a binder thread, so the refresh goes through
        // refreshOnUiThread.
        super(null);
        this.activity = activity;
        contentResolver = context.getContentResolver();
    }

    public final void registerObservers() {
        // Passing false matches only this exact URI, not its descendants.
        contentResolver.registerContentObserver(Settings.Global.getUriFor("mobile_data0"), false, this);
        contentResolver.registerContentObserver(Settings.Global.getUriFor("mobile_data1"), false, this);
    }

    public final void unregisterObservers() {
        contentResolver.unregisterContentObserver(this);
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Skipped while PrimaryChangedReceiver holds initialized true, so the data switch it
        // locked stays as set.
        if (!activity.initialized) {
            activity.refreshOnUiThread();
        }
        Logger.log("DataEnableSettingObserver---uri=" + uri);
    }
}
