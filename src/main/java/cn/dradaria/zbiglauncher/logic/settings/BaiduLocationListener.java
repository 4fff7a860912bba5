/*
 * Bridges location SDK results to the owning LocationManager, turning each received fix into
 * either onSuccess(city, address) or onFailure() on that manager's callback.
 */
package cn.dradaria.zbiglauncher.logic.settings;

import android.text.TextUtils;

import cn.dradaria.zbiglauncher.util.Logger;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

final class BaiduLocationListener implements BDLocationListener {
    final LocationManager locationManager;
    BaiduLocationListener(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void onReceiveLocation(BDLocation bdLocation) {
        Logger.log("LocationManager", "CustomBDLocationListener->onReceiveLocation()");
        if (bdLocation == null) {
            // 说明没有收到位置
            Logger.log("LocationManager", "location is null");
            locationManager.callback.onFailure();

        } else {
            String cityName = bdLocation.getCity();// 市
            String addstr = bdLocation.getAddrStr();
            Logger.log("LocationManager", "SUCCESS->cityName=" + cityName
                    + ",addstr=" + addstr);
            // A fix counts as usable only when both the city and the address string are non-empty,
            // so a fix without an address is reported as a failure. The callback is read directly
            // from LocationManager, where it stays null until registerCallback has run.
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
