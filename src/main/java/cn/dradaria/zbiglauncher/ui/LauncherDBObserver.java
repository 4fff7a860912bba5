/*
 * Turns each content change into an empty message with code 1 on the given handler. Because the
 * handler also goes to the superclass, onChange itself is delivered through it.
 */
package cn.dradaria.zbiglauncher.ui;

import android.database.ContentObserver;
import android.os.Handler;

import cn.dradaria.zbiglauncher.util.Logger;

public final class LauncherDBObserver extends ContentObserver {
    private Handler handler;

    public LauncherDBObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Logger.log("LauncherDBObserver", "onChange");
        handler.sendEmptyMessage(1);
    }
}
