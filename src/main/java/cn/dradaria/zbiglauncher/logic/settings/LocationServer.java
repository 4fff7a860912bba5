/*
 * Process-wide singleton that starts and stops location fixes when a stored preference allows it.
 * Results are cached into SosPreferences through ServerLocationCallback, and an optional
 * LocationResultListener is notified. The started flag blocks repeat starts until
 * stopFixedPosition resets it.
 */
package cn.dradaria.zbiglauncher.logic.settings;

import android.content.Context;

import cn.dradaria.zbiglauncher.data.apk.SosPreferences;
import cn.dradaria.zbiglauncher.util.Logger;

public class LocationServer {
	private static LocationServer instance = null;
	
    boolean cacheOnSuccess = true;
    boolean cacheOnFailure = false;
    // 开启标识，保证不重复开启定位
    private boolean started = false;
    SosPreferences locationCache;
    private LocationManager locationManager;
    private LocationCallback locationCallback = new ServerLocationCallback(this);
    LocationResultListener callback = null;
	
	private LocationServer(Context context) {
		locationCache = new SosPreferences(context);
		locationManager = new LocationManager(context);
	}
	
	/**
	 * Lazily creates the single instance from the application context, so the instance does not
	 * hold on to the caller's own context.
	 */
	public static LocationServer getInstance(Context context) {
		if (instance == null)
			instance = new LocationServer(context.getApplicationContext());
		return instance;
	}
	
	public final void startFixedPosition() {
		Logger.log("LocationServer","start2FixedPosition-->(mLocationManager != null)?"+(locationManager != null));
		if (started) 
			return;
		
		// Starting requires the isDesOpenCheck preference. ServerLocationCallback writes false to
		// it after a failure, so later starts are skipped until something sets it true again.
		if (locationCache.isDesOpenCheck() && locationManager != null) {
			Logger.log("LocationServer","start2FixedPosition");
            locationManager.registerCallback(locationCallback);
			locationManager.requestLocation();
			started = true;
		}
	}
	
	public final void stopFixedPosition() {
		if (locationManager != null) {
			Logger.log("LocationServer","stop2FixedPosition");
            locationManager.unregisterCallback();
			locationManager.stopLocation();
			started = false;
		}
	}

    public void registerCallback(LocationResultListener callback) {
        this.callback = callback;
    }

    public void unregisterCallback() {
        this.callback = null;
    }
}
