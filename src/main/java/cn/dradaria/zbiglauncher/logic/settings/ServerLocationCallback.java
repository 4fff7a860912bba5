/*
 * Applies a location result to LocationServer. On success it stores the city, the address and the
 * enable flag before notifying the listener. On failure it notifies the listener first and then
 * stores the flag.
 */
package cn.dradaria.zbiglauncher.logic.settings;

import cn.dradaria.zbiglauncher.util.Logger;

final class ServerLocationCallback implements LocationCallback {
    final LocationServer server;

    ServerLocationCallback(LocationServer server) {
        this.server = server;
    }

    @Override
    public final void onFailure() {
        if (server.callback != null)
            server.callback.onFixedPositionResult(false);
        // With the default cacheOnFailure of false, a failure turns off the preference that
        // startFixedPosition checks.
        server.locationCache.setDesOpenCheck(server.cacheOnFailure);
        Logger.log("LocationServer", "onReceiveFailure()");
    }

    @Override
    public final void onSuccess(String cityName, String address) {
        Logger.log("LocationServer", "onReceiveSuccess->cityName=" + cityName + ",address =" + address);
        server.locationCache.setCityName(cityName);
        server.locationCache.setAddStr(address);
        server.locationCache.setDesOpenCheck(server.cacheOnSuccess);
        if (server.callback != null)
            server.callback.onFixedPositionResult(true);
    }
}
