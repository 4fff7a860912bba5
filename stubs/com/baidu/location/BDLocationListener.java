package com.baidu.location;

/**
 * Stand-in for the location SDK's listener (see LocationClient): receives each result, null when there is no
 * fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
