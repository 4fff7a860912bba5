package cn.dradaria.zbiglauncher.logic.settings;

import android.content.Context;

import cn.dradaria.zbiglauncher.util.Logger;

import com.baidu.location.c_2;
import com.baidu.location.g_2;
import com.baidu.location.j;
import com.baidu.location.l;

public class LocationManager {
	private g_2 locationClient = null;
	private c_2 locationListener = null;
    LocationCallback callback = null;
	
	public LocationManager(Context context) {
		j locationClientOption = new j();
		locationClientOption.c = true;
	    locationClientOption.a(l.Hight_Accuracy);
	    String tempcoor = "bd09ll".toLowerCase();
	    if (tempcoor.equals("gcj02") || tempcoor.equals("bd09") || tempcoor.equals("bd09ll"))
	    	locationClientOption.a = tempcoor;//只支持三种数据 gcj02,bd09,bd09ll
	    locationClientOption.b = "all";//"all"表示反回地址
		locationClientOption.d = 30 * 60 * 1000;//每隔多长事件定位一次，定位单位为毫秒
	    locationClient = new g_2(context);
	    locationClient.a(locationClientOption);
	    locationListener =  new BaiduLocationListener(this);
	}
		
	public final void requestLocation() {
		if (locationClient != null) {	
			//在此处加载mylistener 保证了每次定位监听器都是注册的状态
			if(locationListener != null)
				locationClient.b(locationListener);  
			//开始定位
			int stateCode = 0;
			if(!locationClient.c()){
				locationClient.d();
				stateCode = 1;
			}
			if(stateCode != 0){
				Logger.log("LocationManager","!requestLocation!-> statusCode=" + locationClient.b());
			}
		}
	}
	
	public final void stopLocation() {
		if(locationClient!=null){
			if(locationListener != null)
				locationClient.c(locationListener);  
			if(locationClient!= null && locationClient.c())
	            locationClient.e();	
		}
	}

    public void registerCallback(LocationCallback callback) {
        if(this.callback == null)
            this.callback = callback;
    }

    public void unregisterCallback() {
        this.callback = null;
    }
}
