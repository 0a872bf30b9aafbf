// Stand-in for the Baidu location SDK's position fix (coordinates and address parts).
package com.baidu.location;

public class BDLocation {
    private static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * Every fix from this stub keeps this network type, whereas Baidu's SDK sets the type by how
     * each fix was made.
     */
    int locType = TypeNetWorkLocation;
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String street;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Not handed in by a setting or a test, so unknown. */
    public String getCityCode() {
        return null;
    }

    /** Not handed in by a setting or a test, so unknown. */
    public String getCountry() {
        return null;
    }

    /** Not handed in by a setting or a test, so unknown. */
    public String getCountryCode() {
        return null;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
