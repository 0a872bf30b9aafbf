/*
 * Lets the user pick a province and city from a server-supplied list shown in an expandable,
 * pull-to-refresh view. Creating the screen clears any saved location in DesignerPrefs and builds
 * the request params. Each resume starts a load on TaskExecutor and hides the list while it runs.
 * When ProvinceHandler gets message 17 it calls showProvinces, which copies provinces into
 * displayedProvinces, the list the adapter draws, or else shows the empty view. Taps on groups and
 * children go to listeners that are given this activity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Province;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.CityExpandableAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshExpandableListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.DesignerPrefs;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class LocationforApplyDesignActivity extends BaseActivity {

	private HeadView headView;
	private View emptyView;
	// ExpandableListView
	private PullToRefreshExpandableListView refreshListView;
	ExpandableListView listView;
	private CityExpandableAdapter adapter;
	private boolean forRequest = false;

	RequestParams params;
	ProvinceHandler handler;
	/**
	 * The latest load result, read by showProvinces; null means the load gave no list.
	 */
	List<Province> provinces;
	/**
	 * Passed to CityExpandableAdapter once. showProvinces clears and refills this same object
	 * rather than assigning a new list, then notifies the adapter.
	 */
	List<Province> displayedProvinces = new ArrayList<>();

	private void initViews() {
		initHead();
		emptyView = LayoutInflater.from(LocationforApplyDesignActivity.this).inflate(R.layout.empty_view, null);
		refreshListView = (PullToRefreshExpandableListView)findViewById(R.id.pull_to_refresh_province_city_expandable);
		refreshListView.setMode(1);

		// All three pull labels show the loading text, so the pull, release and refreshing states
		// read the same.
		refreshListView.setPullLabel(getResources().getString(R.string.loading));
		refreshListView.setReleaseLabel(getResources().getString(R.string.loading));
		refreshListView.setRefreshingLabel(getResources().getString(R.string.loading));
		
		listView = refreshListView.getRefreshableView();
		adapter = new CityExpandableAdapter(LocationforApplyDesignActivity.this, displayedProvinces);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(new LocationChildClickListener( LocationforApplyDesignActivity.this));
		listView.setOnGroupClickListener(new LocationGroupClickListener( LocationforApplyDesignActivity.this));
	}

	/**
	 * Opens the picker with isForRequest set to false through startActivity, so no result comes
	 * back to the caller.
	 */
	public static void start(Activity context) {
		Intent intent = new Intent(context, LocationforApplyDesignActivity.class);
		intent.putExtra("isForRequest", false);
		context.startActivity(intent);
	}

	//初始化数据
	private void initData(){
		// The saved location is cleared every time this screen is created; the budget stays.
		for (String key : new String[] {"province", "province_name", "city", "city_name"}) {
			DesignerPrefs.putDesignerValue(getApplicationContext(), key, "");
		}
		Intent intent = getIntent();
		if (intent != null) {
			forRequest = intent.getBooleanExtra("isForRequest", false);
		}
		handler = new ProvinceHandler(this);
		params = new RequestParams();
		params.put("act", "province_city_list");
		params.put("v", "1.0.0");
	}

	private void initHead() {
		LogUtil.debug(TAG, "initHead");
		headView = (HeadView)findViewById(R.id.head_view);
		headView.setBackgroundResource(R.color.color_headbackground);
		headView.setTitle(getString(R.string.select_location));
		headView.setLeftBtn(R.mipmap.back_white, new LocationCloseListener( LocationforApplyDesignActivity.this));
        headView.setRightOneBtnGone();
		headView.setRightTwoBtnGone();
	}
	final void showProvinces() {
		refreshListView.onRefreshComplete();
		// A non-null list, even an empty one, replaces the shown provinces and makes the list
		// visible again; null sets the empty view instead.
		if (provinces != null) {
			refreshListView.setMode(4);
			listView.setVisibility(View.VISIBLE);
			displayedProvinces.clear();
			displayedProvinces.addAll(provinces);
			adapter.notifyDataSetChanged();
		} else {
			listView.setEmptyView(emptyView);
		}
	}
	
	// 加载数据
	private void loadProvinces(){
		// The list stays hidden until showProvinces gets a result; the load task runs on the
		// shared executor.
		refreshListView.setRefreshing(true);
		listView.setVisibility(View.GONE);
		TaskExecutor.getExecutor().execute(new LocationLoadTask( LocationforApplyDesignActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_4_apply_design);
		setStatusBar(R.color.color_headbackground);
		// initData runs before initViews, and both run before onResume, so handler and params
		// exist when the first load starts.
		initData();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to this screen reloads the list.
		loadProvinces();
	}
}
