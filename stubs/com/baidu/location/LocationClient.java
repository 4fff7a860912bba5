package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the location SDK's client, which can't be had here. While
 * started it takes the phone's fix from Android's own LocationManager (GPS first when the options
 * ask for it, else the network's) and the city and street address from Android's Geocoder, on a
 * thread of its own, and hands the result to its listeners at once and again every scan span. No
 * fix or no address gives them null.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private HandlerThread thread;
    private Handler handler;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Sets the options. */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Registers a listener. */
    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Unregisters a listener. */
    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Whether it is started. */
    public synchronized boolean isStarted() {
        return handler != null;
    }

    /** Starts: the first fix now, then one every scan span. */
    public synchronized void start() {
        if (handler == null) {
            thread = new HandlerThread("location");
            thread.start();
            handler = new Handler(thread.getLooper());
            handler.post(new Runnable() {
                public void run() {
                    locate(this);
                }
            });
        }
    }

    /** Stops. */
    public synchronized void stop() {
        if (handler != null) {
            thread.quit();
            handler = null;
        }
    }

    /** The state of the requests: 0 fixes come, 1 not started, 2 no listener. */
    public synchronized int requestLocation() {
        if (handler == null) {
            return 1;
        }
        return listeners.isEmpty() ? 2 : 0;
    }

    private void locate(Runnable again) {
        BDLocation result = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (fix != null) {
                List<Address> places = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (places != null && !places.isEmpty() && places.get(0).getMaxAddressLineIndex() >= 0) {
                    result = new BDLocation(places.get(0).getLocality(), places.get(0).getAddressLine(0));
                }
            }
        } catch (SecurityException | IOException e) {
            result = null;
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(result);
        }
        synchronized (this) {
            if (handler != null && option.scanSpan >= 1000) {
                handler.postDelayed(again, option.scanSpan);
            }
        }
    }
}
