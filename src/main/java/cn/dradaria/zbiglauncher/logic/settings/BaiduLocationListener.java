package cn.dradaria.zbiglauncher.logic.settings;

import android.text.TextUtils;

import cn.dradaria.zbiglauncher.util.Logger;

import com.baidu.location.BDLocation;
import com.baidu.location.c_2;

final class BaiduLocationListener implements c_2 {
    final LocationManager locationManager;
    BaiduLocationListener(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void a(BDLocation bdLocation) {
        Logger.log("LocationManager", "CustomBDLocationListener->onReceiveLocation()");
        if (bdLocation == null) {
            // 说明没有收到位置
            Logger.log("LocationManager", "location is null");
            locationManager.callback.onFailure();

        } else {
            String cityName = bdLocation.j();// 市
            String addstr = bdLocation.i();
            Logger.log("LocationManager", "SUCCESS->cityName=" + cityName
                    + ",addstr=" + addstr);
            boolean isBad = TextUtils.isEmpty(cityName)
                    || TextUtils.isEmpty(addstr);
            if (isBad) {
                locationManager.callback.onFailure();
            } else {
                locationManager.callback.onSuccess(cityName, addstr);
            }
        }
    }
}
