package com.iflytek.param;

/**
 * Stand-in for the speech SDK's parameter modes.
 */
public enum ParamMode {
    DEFAULT
}
