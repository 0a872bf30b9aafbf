/*
 * Receives location fixes from the Baidu location client and caches each usable one as a
 * LocationBean in MainActivity's preferences under userLocation. A fix is skipped when it is null
 * or reports a server error. Once a fix carries a non-empty city, updates are stopped through the
 * activity's locationHelper; fixes without one leave it running for another try.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationBean;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.apache.commons.lang3.StringUtils;

class MainLocationListener implements BDLocationListener{
    final MainActivity activity;

    MainLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && location.getLocType() != BDLocation.TypeServerError) {
            LocationBean locationBean = new LocationBean();
            locationBean.setLatitude(location.getLatitude());
            locationBean.setLongitude(location.getLongitude());
            // Town is filled from the city, the same value given to setCity below, and it is what
            // the stop check reads.
            locationBean.setTown(location.getCity());
            locationBean.setStreet(location.getStreet());
            locationBean.setDistrict(location.getDistrict());
            locationBean.setCity(location.getCity());
            locationBean.setProvince(location.getProvince());
            locationBean.setPoi(location.getAddrStr());
            locationBean.setAddress(location.getAddrStr());
            locationBean.setCountry(location.getCountry());

            activity.preferences.putObject("userLocation", locationBean);

            if (!StringUtils.isEmpty(locationBean.getTown())) {
                activity.locationHelper.stop();//定位成功了
            }
        }
    }
}
