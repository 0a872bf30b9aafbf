/*
 * Walks the nearby-companies page of the service tab from the list to the map screen and on to a
 * coupon claim, using helpers statically imported from Tab3 to open the page and find views by
 * their text. It checks the distance shown and the city and area sent, the location saved in
 * shared preferences, the loaded companies and coupons, then the map screen's marker, dial intent
 * and MapView lifecycle, a company without coordinates, and the coupon form's phone check, code
 * check and the claim the backend records.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationBean;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.ShowLocationActivity;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyList;
import android.decorate.bieshu.zyb.jiajuol.com.pages.service.Tab3;
import android.decorate.bieshu.zyb.jiajuol.com.util.SharedPreferencesUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import backend.BackendServer;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.service.Tab3.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class NearTabTest {

    @Test
    public void nearbyCompaniesMapAndCouponClaim() throws Exception {
        Tab3 tab = new Tab3();
        // The service_hot click opens the page at index 2, a NearFragment.
        tab.main.findViewById(R.id.service_hot).performClick();
        NearFragment near = (NearFragment) tab.page(2);
        View list = near.getView();
        // The device stands 556 m south of the first company; the backend measures from the lat/lng sent.
        TextView distance = ((View) waitText(list, "居然装饰东城店").getParent()).findViewById(R.id.distance);
        assertEquals("556m", distance.getText().toString());
        // The request carries the city and area of the device location, the same district that is
        // saved below.
        assertEquals("北京市", near.requestParams.get("city"));
        assertEquals("东城区", near.requestParams.get("area"));
        // The location is saved as an object under userLocation in the "location" preferences.
        LocationBean saved = new SharedPreferencesUtils(tab.main, "location").getObject("userLocation", LocationBean.class);
        assertEquals("东城区", saved.getDistrict());
        assertEquals("东长安街", saved.getStreet());
        assertEquals("北京市东城区东长安街", saved.getAddress());
        // All four companies are loaded, in the backend's order.
        assertEquals(4, near.nearCompanies.size());
        assertEquals("美家装饰海淀店", near.nearCompanies.get(1).getCompany());
        assertNotNull(text(list, "设计费抵用券"));
        assertNotNull(text(list, "施工抵用券"));
        assertNotNull(text(list, "1000"));

        tapRow(list, "居然装饰东城店");
        ActivityController<ShowLocationActivity> map = next(tab.main, ShowLocationActivity.class);
        View screen = map.get().getWindow().getDecorView();
        assertNotNull(text(screen, "北京市东城区东长安街1号"));
        MapView mapView = screen.findViewById(R.id.baidumap);
        LatLng marker = mapView.getMap().getMarkers().get(0).getPosition();
        // The marker sits at the company's coordinates to within 1e-9 degrees.
        assertEquals(39.9150, marker.latitude, 1e-9);
        assertEquals(116.4040, marker.longitude, 1e-9);
        screen.findViewById(R.id.rl_telephone).performClick();
        Intent dial = shadowOf(map.get()).getNextStartedActivity();
        // Tapping the phone row opens the dialer with the number, without placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-65000001", dial.getDataString());
        // the map follows its screen's lifecycle
        assertEquals("resumed", mapView.getState());
        // The MapView's state follows each lifecycle step of its activity: resumed after setup,
        // paused on pause, destroyed on destroy.
        map.pause();
        assertEquals("paused", mapView.getState());
        map.stop().destroy();
        assertEquals("destroyed", mapView.getState());
        // an entry with an empty latitude and no longitude opens without a marker
        NearCompanyList unplaced = new NearCompanyList();
        unplaced.setCompany("居然装饰东城店");
        unplaced.setLatitude("");
        Intent open = new Intent(tab.main, ShowLocationActivity.class).putExtra("data", unplaced);
        ShowLocationActivity shown = Robolectric.buildActivity(ShowLocationActivity.class, open).setup().get();
        assertTrue(((MapView) shown.findViewById(R.id.baidumap)).getMap().getMarkers().isEmpty());

        tapRow(list, "施工抵用券");
        ActivityController<CouponsActivity> coupon = next(tab.main, CouponsActivity.class);
        View form = coupon.get().getWindow().getDecorView();
        form.findViewById(R.id.get_vcode).performClick();
        // With the phone box empty, requesting a code is refused with a format toast.
        assertEquals("手机号格式不正确", toast());
        ((EditText) form.findViewById(R.id.tv_phone_number)).setText("13900139000");
        form.findViewById(R.id.get_vcode).performClick();
        // The backend keeps the code it sent for the number, which the test reads back to type in.
        until(() -> BackendServer.current().sentCode("13900139000") != null);
        // a mistyped code is refused: the form stays, saying so
        ((EditText) form.findViewById(R.id.tv_vcode)).setText("12345");
        form.findViewById(R.id.get_coupons).performClick();
        until(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the form open for another try.
        assertEquals(false, coupon.get().isFinishing());
        ((EditText) form.findViewById(R.id.tv_vcode)).setText(BackendServer.current().sentCode("13900139000"));
        form.findViewById(R.id.get_coupons).performClick();
        until(() -> coupon.get().isFinishing());
        // Only the successful claim is recorded, with the company and coupon ids of the tapped
        // coupon.
        assertEquals(1, BackendServer.current().claims().size());
        Map<String, String> claim = BackendServer.current().claims().get(0);
        assertEquals("301", claim.get("company_id"));
        assertEquals("402", claim.get("coupon_id"));
        assertEquals("领取成功", toast());
    }
}
