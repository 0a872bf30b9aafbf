/*
 * Serializable holder for one location: coordinates plus administrative-area and street text, a
 * point of interest and a full address, each kept in a field set through plain accessors.
 */
package android.decorate.bieshu.zyb.jiajuol.com.baiduMap;

import java.io.Serializable;

/**
 * Being Serializable lets an instance travel as an Intent extra or in a Bundle, so any field added
 * here must also be serializable.
 */
public class LocationBean implements Serializable {
    /**
     * Coordinates default to 0.0 until set, so an unset bean reads as latitude 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    /**
     * String fields default to null, and no setter checks, trims or copies its input.
     */
    private String country;
    private String province;
    private String city;
    private String district;
    private String town;
    private String street;
    private String poi;
    private String address;
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
