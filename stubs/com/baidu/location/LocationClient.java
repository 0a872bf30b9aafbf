// Stand-in for the Baidu location SDK's client: reports the position a test or the location.* system properties hand in, else nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static BDLocation handedIn;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentPosition(option.needAddress);
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * Test hook: the position every started client reports from its next fix on. It wins over
     * the system properties location.latitude, location.longitude, location.province,
     * location.city, location.district, location.street and location.address.
     */
    public static synchronized void setPosition(double latitude, double longitude, String province, String city,
            String district, String street, String address) {
        BDLocation location = new BDLocation();
        location.latitude = latitude;
        location.longitude = longitude;
        location.province = province;
        location.city = city;
        location.district = district;
        location.street = street;
        location.addrStr = address;
        handedIn = location;
    }

    /** The handed-in position, else the one of the system properties, else null (no fix). */
    private static synchronized BDLocation currentPosition(boolean withAddress) {
        BDLocation source = handedIn;
        if (source == null) {
            String latitude = System.getProperty("location.latitude");
            String longitude = System.getProperty("location.longitude");
            if (latitude == null || longitude == null) {
                return null;
            }
            source = new BDLocation();
            source.latitude = Double.parseDouble(latitude);
            source.longitude = Double.parseDouble(longitude);
            source.province = System.getProperty("location.province");
            source.city = System.getProperty("location.city");
            source.district = System.getProperty("location.district");
            source.street = System.getProperty("location.street");
            source.addrStr = System.getProperty("location.address");
        }
        BDLocation location = new BDLocation();
        location.latitude = source.latitude;
        location.longitude = source.longitude;
        if (withAddress) {
            location.province = source.province;
            location.city = source.city;
            location.district = source.district;
            location.street = source.street;
            location.addrStr = source.addrStr;
        }
        return location;
    }

    /**
     * The context is ignored and no service is bound, unlike Baidu's client, which uses it to
     * reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** The first fix follows on the main thread, then one every scan span while started. */
    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
