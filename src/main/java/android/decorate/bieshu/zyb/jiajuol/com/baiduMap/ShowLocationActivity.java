/*
 * Shows one nearby company on a map. onCreate reads a NearCompanyList from the "data" Intent extra
 * and fills the head bar and the name and address views. It then places a marker at the company's
 * coordinates and centers the map on it. The map SDK is initialized before setContentView, so the
 * MapView in the layout is created after the SDK is ready. Tapping the phone icon opens the dialer
 * with the company's number, and the lifecycle callbacks forward resume, pause and destroy to the
 * MapView.
 */
package android.decorate.bieshu.zyb.jiajuol.com.baiduMap;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyList;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.apache.commons.lang3.StringUtils;

public class ShowLocationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * LatLng 地理坐标基本数据结构
     */
    private LatLng         position;
    /**
     * 地图View
     */
    private MapView          mapView;
    /**
     * 地图控件 ,管理地图状态
     */
    private BaiduMap         baiduMap;
    private HeadView          headView;
    /**
     * Raw coordinate text from the company; it is parsed into latitude and longitude only in
     * showMarker.
     */
    private String            latitudeText,longitudeText;
    private double             latitude, longitude;
    private TextView         companyView,addressView ;
    private ImageView        telephoneButton;
    /**
     * 附近的公司Bean
     */
    private NearCompanyList  nearCompany;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化地图SDK
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_near_map);
        // The "data" extra is required; without it nearCompany is null and the calls below fail
        // with a NullPointerException.
        nearCompany = (NearCompanyList) getIntent().getSerializableExtra("data");
        latitudeText = nearCompany.getLatitude();
        longitudeText = nearCompany.getLongitude();
        initViews();
        showMarker();
    }

    private void initViews() {
        initHead();
        //地图
        mapView = (MapView) findViewById(R.id.baidumap);
        baiduMap = mapView.getMap();

        //设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        companyView=(TextView) findViewById(R.id.company);
        addressView=(TextView) findViewById(R.id.address);
        telephoneButton=(ImageView) findViewById(R.id.rl_telephone);
        String company = nearCompany.getCompany();
        String address=nearCompany.getAddress();
        // An empty name or address leaves the layout's default text in place.
        if(!StringUtils.isEmpty(company)){
            companyView.setText(company);
        }
        if(!StringUtils.isEmpty(address)){
            addressView.setText(address);
        }
        telephoneButton.setOnClickListener(this);
    }

    private void initHead() {
        LogUtil.verbose(TAG, "initHead");
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_headbackground);
        headView.setTitle("附近");
        // The back button finishes this activity through CloseClickListener.
        headView.setLeftBtn(R.mipmap.back_white,new CloseClickListener(this));
        //隐藏右边按钮
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }

    public void showMarker(){
        // a company without coordinates is shown without a marker
        if (StringUtils.isBlank(latitudeText) || StringUtils.isBlank(longitudeText)) {
            return;
        }
        // Non-numeric text throws NumberFormatException here; blank text was already filtered out
        // above.
        latitude=Double.parseDouble(latitudeText);
        longitude=Double.parseDouble(longitudeText);
        System.out.println("latitude="+latitude+ ";longitude="+longitude);
        // LatLng takes latitude first, then longitude.
        position = new LatLng(latitude, longitude);
        // After the marker is added, the map is centered on the same position at zoom level 12.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        //构建MarkerOption ，用于在地图上添加maker
        MarkerOptions option = new MarkerOptions().icon(bitmap).position(position);
        //在地图上添加标注
        baiduMap.addOverlay(option);

        //设置地图显示范围
        MapStatus mMapStatus = new MapStatus.Builder().target(position).zoom(12).build();
        //定义MapStatusUpdate 地图状态更新里的期望的地图状态
        MapStatusUpdate mMapstatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapstatusUpdate);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must follow the activity's lifecycle, so each callback is forwarded to keep
        // its rendering paused, resumed and released with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + nearCompany.getTel()));
        startActivity(intent);
    }

}
