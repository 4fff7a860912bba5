package com.baidu.location;

/**
 * Stand-in for the location SDK's options (see g_2).
 */
public class j {
    /** Coordinate type. */
    public String a;
    /** Address type ("all": with the address). */
    public String b;
    /** Use GPS. */
    public boolean c;
    /** Scan span in ms: a fix every span while started; under 1000, one fix. */
    public int d;
    l mode = l.Hight_Accuracy;

    /** The mode. */
    public void a(l mode) {
        this.mode = mode;
    }
}
