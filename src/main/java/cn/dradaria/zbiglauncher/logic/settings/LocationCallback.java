/*
 * Receives the outcome of one location request: either a city and an address, or a failure.
 */
package cn.dradaria.zbiglauncher.logic.settings;

public interface LocationCallback {
    void onSuccess(String cityName, String addStr);
    void onFailure();
}
