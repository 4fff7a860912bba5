package cn.dradaria.zbiglauncher.logic.observer;

import android.database.ContentObserver;
import android.os.Handler;

import cn.dradaria.zbiglauncher.util.Logger;

/**
 * Watches the contacts for the contact screens. Each change is sent to the handler as message 0,
 * which reloads the screen's list.
 */
public final class ContactChangeObserver extends ContentObserver {
    private Handler handler;

    public ContactChangeObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Logger.log("ContactChangeObserver", "onChange");
        handler.sendEmptyMessage(0);
    }
}
