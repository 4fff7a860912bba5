/*
 * Wraps a location SDK client configured for high-accuracy GPS fixes that include addresses, and
 * forwards results through BaiduLocationListener to one LocationCallback. Callers register a
 * callback and then call requestLocation, which registers the listener and starts the client.
 * stopLocation unregisters the listener and stops the client. The callback field is
 * package-visible so that the listener can read it.
 */
package cn.dradaria.zbiglauncher.logic.settings;

import android.content.Context;

import cn.dradaria.zbiglauncher.util.Logger;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationManager {
	private LocationClient locationClient = null;
	private BDLocationListener locationListener = null;
    LocationCallback callback = null;
	
	public LocationManager(Context context) {
		LocationClientOption locationClientOption = new LocationClientOption();
		locationClientOption.openGps = true;
	    locationClientOption.setLocationMode(LocationMode.Hight_Accuracy);
	    // The value is a constant that matches one of the three accepted names, so coorType is
	    // always set to bd09ll.
	    String tempcoor = "bd09ll".toLowerCase();
	    if (tempcoor.equals("gcj02") || tempcoor.equals("bd09") || tempcoor.equals("bd09ll"))
	    	locationClientOption.coorType = tempcoor;//只支持三种数据 gcj02,bd09,bd09ll
	    locationClientOption.addrType = "all";//"all"表示反回地址
		// 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes between periodic fixes.
		locationClientOption.scanSpan = 30 * 60 * 1000;//每隔多长事件定位一次，定位单位为毫秒
	    locationClient = new LocationClient(context);
	    locationClient.setLocOption(locationClientOption);
	    locationListener =  new BaiduLocationListener(this);
	}
		
	public final void requestLocation() {
		if (locationClient != null) {	
			//在此处加载mylistener 保证了每次定位监听器都是注册的状态
			if(locationListener != null)
				locationClient.registerLocationListener(locationListener);  
			//开始定位
			int stateCode = 0;
			// An explicit request is issued only when this call starts the client. If the client
			// was already running, the call only re-registers the listener and logs nothing.
			if(!locationClient.isStarted()){
				locationClient.start();
				stateCode = 1;
			}
			if(stateCode != 0){
				Logger.log("LocationManager","!requestLocation!-> statusCode=" + locationClient.requestLocation());
			}
		}
	}
	
	public final void stopLocation() {
		if(locationClient!=null){
			if(locationListener != null)
				locationClient.unRegisterLocationListener(locationListener);  
			if(locationClient!= null && locationClient.isStarted())
	            locationClient.stop();	
		}
	}

    /**
     * The first registration wins: later calls are ignored until unregisterCallback clears the
     * field.
     */
    public void registerCallback(LocationCallback callback) {
        if(this.callback == null)
            this.callback = callback;
    }

    public void unregisterCallback() {
        this.callback = null;
    }
}
