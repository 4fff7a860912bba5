package cn.dradaria.zbiglauncher;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application. Keeps the screen height for BitmapScaler and the application context
 * for the helpers that are called without one.
 */
public class ZBigLauncherApplication extends Application {
    public static int screenHeight;
    static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }
}
