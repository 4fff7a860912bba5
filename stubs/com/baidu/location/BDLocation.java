package com.baidu.location;

/**
 * Stand-in for the location SDK's result (see LocationClient): the city and the street address of a fix.
 */
public class BDLocation {
    private final String city;
    private final String addrStr;

    BDLocation(String city, String addrStr) {
        this.city = city;
        this.addrStr = addrStr;
    }

    /** The city. */
    public String getCity() {
        return city;
    }

    /** The street address. */
    public String getAddrStr() {
        return addrStr;
    }
}
