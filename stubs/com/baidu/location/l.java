package com.baidu.location;

/**
 * Stand-in for the location SDK's mode (see g_2): GPS and network together.
 */
public enum l {
    Hight_Accuracy
}
