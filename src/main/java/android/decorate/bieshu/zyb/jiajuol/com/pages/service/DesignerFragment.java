/*
 * Shows a paged, pull-to-refresh list of designers for one city. Loads run on TaskExecutor through
 * DesignerPageLoadTask, which gets this fragment and a request type. The result comes back through
 * handler to showDesigners, which appends it to designers, the list the adapter draws. The city
 * comes from the saved user location or a fixed default. A picked city reaches setCity from this
 * fragment's own header, or from ServiceFragment when this fragment is a page there. Setup runs in
 * order: city, then requestParams, then views and handler, then the first load.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationBean;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ShowFragmentActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.DesignerAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.SharedPreferencesUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DesignerFragment extends Fragment implements PullRefreshListener {
    static final String TAG = DesignerFragment.class.getSimpleName();

    /**
     * Created in initViews, before the first load, because load results come back through it.
     */
    DesignerHandler handler;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private DesignerAdapter adapter;

    private View emptyView;
    /**
     * Set in onCreate. The pager can call setUserVisibleHint before that, and those early calls
     * are not reported to analytics.
     */
    private boolean created;

    /**
     * The last finished load's result, set on the main thread by DesignerHandler. showDesigners
     * then appends its contents to designers.
     */
    List<DesignerInfo> fetchedDesigners = new ArrayList<>();
    /**
     * Handed to DesignerAdapter in initViews. showDesigners appends each non-empty result here and
     * then notifies the adapter.
     */
    List<DesignerInfo> designers = new ArrayList<>();
	private HeadView headView;


    /**
     * Built once by initParams; setCity later changes only its city entry.
     */
    RequestParams requestParams;
    private String city;
	private SharedPreferencesUtils preferences;
	private LocationBean location;

    public DesignerFragment() {

    }

    // requestType: 17 reloads from the start, 34 loads more
    private void loadDesigners(int requestType) {
        // A pull gesture may already have put the view into the refreshing state. This check
        // covers loads started from code, such as the first load and a city change.
        if (!refreshListView.isRefreshing()) {
            refreshListView.setRefreshing(true);
        }
        TaskExecutor.getExecutor().execute(new DesignerPageLoadTask(this, requestType));
    }

    private void initViews(View rootView) {
        handler = new DesignerHandler(this);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.listview_designer);
        refreshListView.setMode(1);
        refreshListView.setOnRefreshListener(this);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        listView = refreshListView.getRefreshableView();
        adapter = new DesignerAdapter(getActivity(), designers);
        listView.setAdapter(adapter);
    }

    /**
     * Needs city to be set first, which onViewCreated does. Requests start at page 1 with 20
     * designers per page.
     */
    private void initParams() {
        requestParams = new RequestParams();
        requestParams.put("act", "designer_list");
        requestParams.put("page", "1");
        requestParams.put("pagesize", "20");
        requestParams.put("flash", "true");
        requestParams.put("v", "1.0.0");
        requestParams.put("city", city);
    }

    /**
     * Ends the refresh animation in every case. A null or empty result leaves designers as it was
     * and sets the empty view. Any other result is appended: with 20 designers shown and a page of
     * 20 returned, the list holds 40.
     */
    final void showDesigners() {
        refreshListView.onRefreshComplete();
        refreshListView.setMode(3);
        if (fetchedDesigners == null || fetchedDesigners.size() == 0) {
            refreshListView.setEmptyView(emptyView);
        } else {
            designers.addAll(fetchedDesigners);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh() {
        refreshListView.setMode(1);
        loadDesigners(17);
    }

    /**
     * Requires onViewCreated to have run, since requestParams is built there. Takes the full city
     * name and reloads with request type 17.
     */
    public void setCity(String city) {
        requestParams.put("city", city);
        loadDesigners(17);
    }

    @Override
    public void onPullUpToRefresh() {
        refreshListView.setMode(2);
        loadDesigners(34);
    }
	/**
	 * Expects the host to be a ShowFragmentActivity, whose header gets the city and the picker
	 * listener. onViewCreated calls this only when the showChooseCity argument is true.
	 */
	public void initHead(){
        LogUtil.debug(TAG, "initHead");
        if (getActivity() != null) {
            headView = ((ShowFragmentActivity) getActivity()).getHeadView();
            headView.setBackgroundResource(R.color.color_ed5d36);
            headView.setRightText(city, new DesignerCityPickerListener(this));
        }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On the service tab, ServiceFragment keeps the city of the shared header.
		if (getParentFragment() != null) {
			getParentFragment().onActivityResult(requestCode, resultCode, data);
			return;
		}
		// Any returned Intent that carries a city counts as a pick, whatever the codes are. The
		// request gets the full name. Only the header text is shortened: a 5-character name shows
		// its first 3 characters, and a 4-character name is kept whole.
		if (data != null && data.getStringExtra("picked_city") != null) {
			String cityParam = data.getStringExtra("picked_city");
			setCity(cityParam);
			if (cityParam.length() > 4) {
				cityParam = cityParam.substring(0, 3);
			}
			headView.setRightText(cityParam, new DesignerCityPickerButtonListener(DesignerFragment.this));
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_designer, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		preferences = new SharedPreferencesUtils(getContext(), "location");
		location = preferences.getObject("userLocation", LocationBean.class);
        // Uses the town from the saved user location; a missing location or an empty town falls
        // back to the fixed default label.
        if (location != null) {
            city = location.getTown();
        }
        if(StringUtils.isEmpty(city)) {
            city = "全国";
        }
        // initParams reads city, and the handler created in initViews must exist before the first
        // load posts back.
        initParams();
        initViews(view);
		if (getArguments() !=null && getArguments().getBoolean("showChooseCity")) {
			initHead();
		}
        loadDesigners(17);

    }


    /**
     * Reports page start and end to analytics as the pager shows or hides this page, but only once
     * onCreate has run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (created) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("DesignerFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("DesignerFragment");
            }
        }
    }


}
