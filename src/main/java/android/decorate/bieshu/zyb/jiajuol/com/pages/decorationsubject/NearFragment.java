/*
 * Shows a paged list of nearby companies. onViewCreated reads the saved location, builds
 * requestParams from it, sets up the pull-to-refresh list and loads the first page. Each load runs
 * a NearLoadTask, which writes the page key and fetchedList; NearFragmentHandler then clears
 * nearCompanies for a reload and calls showResults to append the page. A city picked through the
 * header rewrites the city key and reloads.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationBean;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.ShowLocationActivity;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyList;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.NearCompanyAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SharedPreferencesUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class NearFragment
  extends Fragment
  implements PullRefreshListener, View.OnClickListener
{
  static final String logTag = NearFragment.class.getSimpleName();
  /**
   * Holds the page most recently fetched by NearLoadTask; showResults copies it into
   * nearCompanies.
   */
  List<NearCompanyList> fetchedList = new ArrayList();
  private ListView listView;
  private LocationBean location = new LocationBean();
  private NearCompanyAdapter nearAdapter;
  /**
   * The rows behind nearAdapter; it grows by one page per load and is cleared by
   * NearFragmentHandler for code 17.
   */
  List<NearCompanyList> nearCompanies = new ArrayList();
  NearFragmentHandler handler;
  private HeadView headView;
  /**
   * NearLoadTask rewrites its page key and onActivityResult its city key, so the other filters
   * carry over from page to page.
   */
  RequestParams requestParams;
  private PullToRefreshListView refreshListView;
  private View emptyView;
  private SharedPreferencesUtils prefs;
  
  // action 17 reloads from the first page, 34 loads the next page
  private void loadData(int action) {
    // The indicator is switched on only if it is not already showing, so the first load and a city
    // change show it too.
    if (!this.refreshListView.isRefreshing()) {
      this.refreshListView.setRefreshing(true);
    }
    // The task reports back through handler, so initViews must have created it before the first
    // load.
    TaskExecutor.getExecutor().execute(new NearLoadTask(this, action));
  }
  
  private void initViews(View v) {
    this.handler = new NearFragmentHandler(this);
    this.refreshListView = ((PullToRefreshListView)v.findViewById(R.id.listview_cases));
    // Mode is set to 1 here and in onPullDownToRefresh, 2 in onPullUpToRefresh, and 3 in showResults once a
    // load finishes.
    this.refreshListView.setMode(1);
    this.refreshListView.setOnRefreshListener(this);
    this.emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
    this.listView = this.refreshListView.getRefreshableView();
    this.nearAdapter = new NearCompanyAdapter(getActivity(), this.nearCompanies, this);
    this.listView.setAdapter(this.nearAdapter);
  }
  
  private void buildRequestParams() {
    TelephonyManager tm = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    String deviceId = tm.getDeviceId();
    

    // A new map is built on each call, so any earlier value, such as a picked city, is replaced by
    // the saved location's values.
    this.requestParams = new RequestParams();
    this.requestParams.put("act", "nearby_company_list");
    this.requestParams.put("page", "1");
    // Pages hold 20 entries; page starts at "1" and NearLoadTask advances it for code 34.
    this.requestParams.put("pagesize", "20");
    this.requestParams.put("lat", String.valueOf(this.location.getLatitude()));
    this.requestParams.put("lng", String.valueOf(this.location.getLongitude()));
    this.requestParams.put("city", this.location.getTown());
    this.requestParams.put("province", this.location.getProvince());
    this.requestParams.put("district", this.location.getStreet());
    this.requestParams.put("area", this.location.getDistrict());
    this.requestParams.put("mac_id", deviceId);
  }
  
  /**
   * Runs after every load. A null or empty page appends nothing: the adapter is told of a reload's
   * cleared list and the empty view is set. Otherwise the page is appended, so a reload depends on
   * the handler clearing nearCompanies first for action 17.
   */
  final void showResults() {
    this.refreshListView.onRefreshComplete();
    

    this.refreshListView.setMode(3);
    if ((this.fetchedList == null) || (this.fetchedList.size() == 0)) {
      this.nearAdapter.notifyDataSetChanged();
      this.refreshListView.setEmptyView(this.emptyView);
    } else {
      this.nearCompanies.addAll(this.fetchedList);
      this.nearAdapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public void onPullDownToRefresh()
  {
    // Under code 17, NearLoadTask resets the page to "1" and the handler clears the list before
    // the new page is added.
    this.refreshListView.setMode(1);
    loadData(17);
  }
  
  @Override
  public void onPullUpToRefresh()
  {
    // Code 34 asks for the next page: if the last request used "2", this one asks for "3" and its
    // rows are appended.
    this.refreshListView.setMode(2);
    loadData(34);
  }
  
  public void setupHeader() {
    LogUtil.info(logTag, "initHead");
    if (getActivity() != null) {
      // The cast requires the host activity to be MainActivity.
      this.headView = ((MainActivity)getActivity()).getHeadView();
      this.headView.setBackgroundResource(R.color.color_headbackground);
    }
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // With no result data, or no city in it, the current city and list are kept.
    if (data == null || data.getStringExtra("picked_city") == null) return;
    String picked_city = data.getStringExtra("picked_city");
    // Only the city key changes; the coordinates and other keys keep their saved values.
    this.requestParams.put("city", picked_city);
    loadData(17);
    // A five-character name "ABCDE" is shown as "ABC", while a name of four or fewer characters is
    // shown whole.
    if (picked_city.length() > 4) {
      picked_city = picked_city.substring(0, 3);
    }
    this.headView.setRightText(picked_city, new NearCityPickListener(this));
  }
  
  @Override
  public void onClick(View v)
  {
    // Each clicked view must carry an Integer tag holding its row index, or the cast fails; the
    // index selects from nearCompanies.
    int index = ((Integer)v.getTag()).intValue();
    switch (v.getId())
    {
    case R.id.bt_toMap: 
      NearCompanyList list = this.nearCompanies.get(index);
      Intent intent = new Intent(getActivity(), ShowLocationActivity.class);
      // putExtra with an object requires NearCompanyList to be Serializable or Parcelable.
      intent.putExtra("data", list);
      startActivity(intent);
      break;
    }
    
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_near, container, false);
  }
  
  @Override
  public void onHiddenChanged(boolean hidden)
  {
    super.onHiddenChanged(hidden);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    com.analytics.agent.AnalyticsAgent.onPageEnd("CaseFragment");
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    com.analytics.agent.AnalyticsAgent.onPageStart("CaseFragment");
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // A location missing from the "location" preferences falls back to an empty LocationBean, so
    // buildRequestParams still has an object to read.
    this.prefs = new SharedPreferencesUtils(getContext(), "location");
    this.location = this.prefs.getObject("userLocation", LocationBean.class);
    if (this.location == null)
      this.location = new LocationBean();
    // Order matters: requestParams, handler and refreshListView must exist before loadData, and
    // setupHeader sets the headView that onActivityResult uses.
    buildRequestParams();
    initViews(view);
    setupHeader();
    loadData(17);
  }
}
