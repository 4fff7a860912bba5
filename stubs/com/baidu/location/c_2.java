package com.baidu.location;

/**
 * Stand-in for the location SDK's listener (see g_2): receives each result, null when there is no
 * fix.
 */
public interface c_2 {
    void a(BDLocation location);
}
