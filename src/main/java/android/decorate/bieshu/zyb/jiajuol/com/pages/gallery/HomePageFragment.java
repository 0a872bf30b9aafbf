/*
 * Builds the home screen: a pull-to-refresh list of decoration cases whose header holds a banner
 * carousel and four shortcut buttons. onViewCreated sets up the parameters, views and head bar,
 * then starts two separate background loads on the shared TaskExecutor, one for the case list and
 * one for the banner. Results come back through onDataLoaded, which appends the cases field to
 * caseList, and refreshBanner, which feeds bannerData to the carousel. Shortcut taps either switch
 * MainActivity to the gallery or open ShowFragmentActivity with a title and a fragment index.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BannerData;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ShowFragmentActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.DecorationCaseAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.ImageCycleView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnBannerItemClickListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends Fragment implements PullRefreshListener, View.OnClickListener {

    static final String TAG = HomePageFragment.class.getSimpleName();

    private PullToRefreshListView refreshListView;
    private ListView listView;

    RequestParams requestParams;
    HomePageHandler handler;
    /**
     * Set by the banner load; refreshBanner does nothing while it is null.
     */
    BannerData bannerData;

    /**
     * cases is the latest batch read by onDataLoaded; caseList is the adapter's backing list that
     * batches are appended to.
     */
    List<DecorationCase> cases = new ArrayList<>();
    List<DecorationCase> caseList = new ArrayList<>();

    private DecorationCaseAdapter caseAdapter;
    private View emptyView;
    private HeadView headView;
    private ImageCycleView imageCycleView;

    private LinearLayout inspirationButton;
    private LinearLayout caseButton;
    private LinearLayout designerButton;
    private LinearLayout nearButton;

    private void loadBanner(int action) {
        // The banner load runs without the pull indicator and separately from the case load.
        TaskExecutor.getExecutor().execute(new HomePageBannerLoadRunnable(this, action));
    }

    private void initViews(View convertView) {

        // Screen width in pixels drives the banner size below.
        int width = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        handler = new HomePageHandler(this);

        refreshListView = (PullToRefreshListView) convertView.findViewById(R.id.listview_cases);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with the list as parent so layout attributes resolve, but not attached; it is
        // added as a list header later.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.fragment_home_header, refreshListView, false);
        imageCycleView = (ImageCycleView) headerView.findViewById(R.id.ad_view);
        // The cast requires the banner's parent in the header layout to be a LinearLayout. Height
        // is half the width, e.g. 1080 px wide gives a 540 px tall banner.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)imageCycleView.getLayoutParams();
        layoutParams.height = width /2;
        layoutParams.width = width;
        imageCycleView.setLayoutParams(layoutParams);
        inspirationButton = (LinearLayout) headerView.findViewById(R.id.bt_inspiration);
        caseButton = (LinearLayout) headerView.findViewById(R.id.bt_case);
        designerButton = (LinearLayout) headerView.findViewById(R.id.bt_designer);
        nearButton = (LinearLayout) headerView.findViewById(R.id.bt_near);
        // A ListView header needs AbsListView.LayoutParams, so these replace the ones from
        // inflation.
        headerView.setLayoutParams(params);

        refreshListView.setMode(1);
        refreshListView.setOnRefreshListener(this);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);

        listView = refreshListView.getRefreshableView();

        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);

        caseAdapter = new DecorationCaseAdapter(getActivity(), caseList);
        listView.setAdapter(caseAdapter);

        inspirationButton.setOnClickListener(this);
        caseButton.setOnClickListener(this);
        designerButton.setOnClickListener(this);
        nearButton.setOnClickListener(this);
    }

    private void loadCases(int action) {

        // Only turns the indicator on if a pull has not already done so.
        if (!refreshListView.isRefreshing()) {
            refreshListView.setRefreshing(true);
        }

        TaskExecutor.getExecutor().execute(new HomePageLoadRunnable(this, action));
    }

    private void initHead() {
        LogUtil.info(TAG, "initHead");
        // Skipped while detached; the cast assumes the host is MainActivity, whose shared head bar
        // has all buttons and left text hidden.
        if (getActivity() != null) {
            headView = ((MainActivity) getActivity()).getHeadView();
            headView.setBackgroundResource(R.color.color_ed5d36);
            headView.setTitle(getResources().getString(R.string.home_title_text));
            headView.setRightOneBtnGone();
            headView.setRightTwoBtnGone();
            headView.setLeftBtnGone();
            headView.setLeftTextGone();
        }
    }

    private void initParams() {
        requestParams = new RequestParams();
        requestParams.put("act", "subject_list");
        requestParams.put("page", "1");
        // Pages of 20 cases, starting at page 1.
        requestParams.put("pagesize", "20");
        requestParams.put("v", "1.0.0");
    }

    /**
     * Created when the fragment is constructed and reused on every refreshBanner call.
     */
    private OnBannerItemClickListener bannerListener = new HomePageBannerClickListener(this);

    final void refreshBanner() {
        if (bannerData != null) {
            imageCycleView.setImageResources(bannerData.data, bannerListener, 1);
        }
    }

    final void onDataLoaded() {
        // The indicator is ended and mode 3 set before the result is checked, so an empty or null
        // load still stops it.
        refreshListView.onRefreshComplete();
        refreshListView.setMode(3);

        // A null or empty batch shows emptyView and leaves caseList as it was.
        if (cases == null || cases.size() == 0) {

            refreshListView.setEmptyView(emptyView);

        } else {
            //fill data
            caseList.addAll(cases);
            caseAdapter.notifyDataSetChanged();
        }
    }

    ///refresh and load
    @Override
    public void onPullDownToRefresh() {
        refreshListView.setMode(1);
        // Pull-down uses action 17, the same code as the first load.
        loadCases(17);
    }

    @Override
    public void onPullUpToRefresh() {
        refreshListView.setMode(2);
        // Pull-up uses action 34.
        loadCases(34);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initHead();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking follows pause and resume and is reported under the name CaseFragment.
        com.analytics.agent.AnalyticsAgent.onPageEnd("CaseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.analytics.agent.AnalyticsAgent.onPageStart("CaseFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParams();
        initViews(view);
        // Called here because onHiddenChanged is not called when the fragment is first displayed.
        initHead();
        loadCases(17);
        // The banner load uses action 51 and starts after the case load has been queued.
        loadBanner(51);
    }

    @Override
    public void onClick(final View view) {

        // One Intent is built up front and used only by the three ShowFragmentActivity branches.
        Intent intent = new Intent();

        switch (view.getId()) {

            case R.id.bt_inspiration : {

                com.analytics.agent.AnalyticsAgent.onEvent(getContext(), "inspiration");
                ((MainActivity) getActivity()).showGallery();
                break;
            }

            case R.id.bt_case: {

                com.analytics.agent.AnalyticsAgent.onEvent(getContext(), "case");
                intent.setClass(getContext(), ShowFragmentActivity.class);
                intent.putExtra("title", "案例");
                // Each launching branch logs its own event name and passes a distinct fragID, 0, 1
                // or 2, together with a literal title string.
                intent.putExtra("fragID", 0);
                startActivity(intent);
                break;
            }

            case R.id.bt_designer: {

                com.analytics.agent.AnalyticsAgent.onEvent(getContext(), "designer");
                intent.setClass(getContext(), ShowFragmentActivity.class);
                intent.putExtra("title", "设计师");
                intent.putExtra("fragID", 1);
                startActivity(intent);
                break;
            }

            case R.id.bt_near: {

                com.analytics.agent.AnalyticsAgent.onEvent(getContext(), "near_by");
                intent.setClass(getContext(), ShowFragmentActivity.class);
                intent.putExtra("title", "附近");
                intent.putExtra("fragID", 2);
                startActivity(intent);

                break;
            }

            default:break;
        }
    }
}
