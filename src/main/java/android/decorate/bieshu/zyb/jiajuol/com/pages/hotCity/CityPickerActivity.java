/*
 * Screen that lets the user pick a city and returns it to the caller as an activity result.
 * onCreate loads the saved location and builds the views, then initData either reuses the hot-city
 * data cached in CityHolder or fetches it on a background executor, stores it there and switches
 * back to the UI thread. fillView feeds the full city list and the hot list into CityListAdapter.
 * A city click ends the activity through back with the chosen name, and the side letter bar
 * scrolls the list to a letter's section once the adapter exists.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationBean;
import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorationService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.decorate.bieshu.zyb.jiajuol.com.util.CityHolder;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SharedPreferencesUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择	activity
 */
public class CityPickerActivity extends BaseActivity {
	public static final int REQUEST_CODE_PICK_CITY = 2333;
	public static final String KEY_PICKED_CITY = "picked_city";

	ListView mListView;

	CityListAdapter mCityAdapter;

	/**
	 * fillView appends to this list with addAll and never replaces it.
	 */
	private List<CityList> mAllCities = new ArrayList<>();

	/**
	 * Starts as an empty object and is replaced in initData by the cached or fetched result, whose
	 * data lists fillView reads.
	 */
	CityHot cityHot = new CityHot();

	private ListView mResultListView;
	private SideLetterBar mLetterBar;
	private ImageView backBtn;
	private EditText searchBox;
	private ImageView clearBtn;
	private ViewGroup emptyView;
	private HeadView mHeadView;

	//解析定位内容
	private SharedPreferencesUtils sharePre;
	/**
	 * Default instance, so location is non-null even before onCreate loads the saved value.
	 */
	private LocationBean location = new LocationBean();
	/**
	 * 返回城市名到前一个Activity
	 */
	final void back(String city) {
		// RESULT_OK with the name under KEY_PICKED_CITY lets the caller's onActivityResult read
		// the chosen city, and finish then hands control back to it.
		Intent data = new Intent();
		data.putExtra(KEY_PICKED_CITY, city);
		setResult(RESULT_OK, data);
		finish();
	}







	final void fillView() {
		if(cityHot != null) {

			// Copies the full city list into the adapter's backing list, while the hot cities go
			// to the adapter as a separate list.
			mAllCities.addAll(cityHot.data.city_list);
			mCityAdapter = new CityListAdapter(this, mAllCities,cityHot.data.city_hot_list);
			mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
				@Override
				public void onCityClick(String name) {
					back(name);
				}

				@Override
				public void onLocateClick() {

				}
			});
			mListView.setAdapter(mCityAdapter);
			// location is never null here, because onCreate replaces a missing saved value with an
			// empty LocationBean, whose empty town reports a failed locate.
			mCityAdapter.updateLocateState(TextUtils.isEmpty(location.getTown()) ? LocateState.FAILED
					: LocateState.SUCCESS, location.getTown());
		}
	}

	private void initData() {
		// This process-wide cache lets a later opening skip the network request and fill the list
		// at once, on the current thread.
		if(CityHolder.cityHot != null) {
			cityHot = CityHolder.cityHot;
			fillView();
			return;
		}

		// The request runs off the main thread, so views may only be touched after switching back
		// with runOnUiThread below.
		TaskExecutor.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				RequestParams params = new RequestParams();
				params.put("act", "hot_city_list");
				cityHot = DecorationService.getInstance(CityPickerActivity.this).getCityHot(params);

				// Caches whatever the service returned, so the next opening takes the early-return
				// path above.
				CityHolder.cityHot = cityHot;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						fillView();
					}
				});

			}
		});
	}
	/*
	* 初始化Head
	* */

	private void initHead(){
		LogUtil.debug(TAG,"initHead");
		mHeadView= (HeadView) findViewById(R.id.head_view);
		mHeadView.setBackgroundResource(R.color.color_headbackground);
		mHeadView.setTitle("选择城市");
		mHeadView.setLeftBtn(R.mipmap.back_white, new OnHeadClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	private void initView() {
		mListView = (ListView) findViewById(R.id.listview_all_city);
		TextView letterOverlay = (TextView) findViewById(R.id.tv_letter_overlay);
		mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
		mLetterBar.setOverlay(letterOverlay);
		mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				// the city list may not be loaded yet
				if (mCityAdapter == null) {
					return;
				}
				// Maps the touched letter to the adapter row where that section starts, then jumps
				// the list to that row.
				int position = mCityAdapter.getLetterPosition(letter);

				mListView.setSelection(position);

			}
		});
		emptyView = (ViewGroup) findViewById(R.id.empty_view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);

		sharePre = new SharedPreferencesUtils(CityPickerActivity.this,"location");
		// Reads the LocationBean saved under "userLocation" in the "location" preferences, and the
		// null check below covers a missing value.
		location = sharePre.getObject("userLocation", LocationBean.class);
		if(location==null){
			location=new LocationBean();
		}

		// Views must exist before initData, because the cached path calls fillView at once and it
		// sets mListView's adapter.
		initView();
		initHead();
		initData();


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
