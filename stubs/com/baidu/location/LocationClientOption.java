package com.baidu.location;

/**
 * Stand-in for the location SDK's options (see LocationClient).
 */
public class LocationClientOption {
    /** Coordinate type. */
    public String coorType;
    /** Address type ("all": with the address). */
    public String addrType;
    /** Use GPS. */
    public boolean openGps;
    /** Scan span in ms: a fix every span while started; under 1000, one fix. */
    public int scanSpan;
    LocationMode mode = LocationMode.Hight_Accuracy;

    /** The mode. */
    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** The location mode: GPS and network together. */
    public enum LocationMode {
        Hight_Accuracy
    }
}
