/*
 * Shows a pull-to-refresh list of decoration cases with two filter tabs, style and price, each
 * opening a drop-down list in a PopupWindow under the tab bar. onViewCreated builds the request
 * parameters, wires views and popups, sets the host's header, then starts a page load and a
 * filter-options load on TaskExecutor. Case pages are fetched by BSCaseLoadTask; updateList, which
 * touches views and so belongs on the UI thread, stops the refresh indicator and appends newCases
 * into cases, the list behind the adapter. Popups close when the tab is hidden or paused, and
 * analytics page events follow onResume, onPause and visibility hints.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeBean;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeList;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.DecorationCaseAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.StyleOptionAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BSCaseFragment extends BaseFragment implements PullRefreshListener, View.OnClickListener {

    /**
     * The tag is taken from CaseFragment, so this fragment and CaseFragment log under one tag.
     */
    static final String TAG = CaseFragment.class.getSimpleName();

    /* UI part */
    PullToRefreshListView pullListView;
    private DecorationCaseAdapter caseAdapter;
    private ListView caseList;
    private View emptyView;
    private View noDataView;
    /* Header */
    private HeadView headView;

    BSCaseHandler handler;

    /**
     * Built by initRequestParams before initViews and the first load; holds the paging and filter
     * keys of the list request.
     */
    RequestParams requestParams;

    /**
     * Batch from the latest load, read by updateList: null selects the network-error empty view,
     * an empty list the no-data view, and anything else is appended to cases.
     */
    List<DecorationCase> newCases = new ArrayList<>();

    /**
     * The list the case adapter is built over; updateList only ever appends to it.
     */
    List<DecorationCase> cases = new ArrayList<>();

    private TextView networkErrorText;

    private TextView tipText;

    private LinearLayout tabLayout;
    private TextView styleText;
    ImageView styleArrow;
    TextView styleLabel;
    private TextView priceText;
    ImageView priceArrow;
    TextView priceLabel;
    private RelativeLayout styleLayout;
    private RelativeLayout priceLayout;

    List<TypeBean> typeBeans = new ArrayList<>();

    /* for filter popup */
    List<TypeList> styleOptions = new ArrayList<>();
    StyleOptionAdapter styleAdapter;
    private ListView styleList;
    List<TypeList> priceOptions = new ArrayList<>();
    StyleOptionAdapter priceAdapter;
    private ListView priceList;
    /**
     * Both popups are created in initViews; dismissPopups, onClick and onHiddenChanged assume they
     * exist.
     */
    PopupWindow stylePopup;
    PopupWindow pricePopup;

    /**
     * Set in onCreate so that setUserVisibleHint, which can be called before onCreate, reports
     * analytics only once the fragment exists.
     */
    private boolean created;

    /**
     * Shows the refresh indicator unless a refresh gesture already shows it, then runs a
     * BSCaseLoadTask for the given page value on TaskExecutor. Needs pullListView from initViews,
     * so it cannot run before onViewCreated wires the views.
     */
    void loadPage(int page) {
        /* Display the loading icon first */
        if (!pullListView.isRefreshing()) {
            pullListView.setRefreshing(true);
        }
        TaskExecutor.getExecutor().execute(new BSCaseLoadTask(this, page));
    }

    /**
     * Looks up the tab views, puts the pull list in mode 1, inflates the two empty views and binds
     * the case adapter; the popups are built before the tab click listeners are set, since onClick
     * reads them.
     */
    private void initViews(View view) {
        handler = new BSCaseHandler(this);
        tabLayout = (LinearLayout) view.findViewById(R.id.tab);
        styleText = (TextView) view.findViewById(R.id.tv_style);
        styleArrow = (ImageView) view.findViewById(R.id.iv_style);
        styleLabel = (TextView) view.findViewById(R.id.tv_style_text);
        priceText = (TextView) view.findViewById(R.id.tv_price);
        priceArrow = (ImageView) view.findViewById(R.id.iv_price);
        priceLabel = (TextView) view.findViewById(R.id.tv_price_text);
        styleLayout = (RelativeLayout) view.findViewById(R.id.rl_style);
        priceLayout = (RelativeLayout) view.findViewById(R.id.rl_price);
        /* Pull-to-refresh list view */
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview_cases);
        pullListView.setMode(1);
        pullListView.setOnRefreshListener(this);
        // Two detached empty views: emptyView carries the network-error text and the tip,
        // noDataView is used when a load returns no items.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_no_data, null);
        networkErrorText  = (TextView) emptyView.findViewById(R.id.tv_network_connect_failed);
        tipText = (TextView) emptyView.findViewById(R.id.tip);
        /* Binding the list view with the cases */
        caseList = pullListView.getRefreshableView();
        caseAdapter = new DecorationCaseAdapter(getActivity(), cases);
        caseList.setAdapter(caseAdapter);
        initStylePopup();
        initPricePopup();
        styleLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);

        caseList.setOnTouchListener(new BSCaseTouchListener(this));

    }

    /**
     * Runs only while attached; the cast means the host activity must be MainActivity, or a
     * ClassCastException follows. The header belongs to the host, so each time this tab is shown
     * it is reset to this tab's title with a single right-hand search button.
     */
    private void initHeader() {
        LogUtil.info(TAG, "initHead");
        if (getActivity() != null){
            headView = ((MainActivity) getActivity()).getHeadView();
            headView.setBackgroundResource(R.color.color_headbackground);
            headView.setTitle("别墅装修");
            headView.setRightTwoBtnGone();
            headView.setLeftBtnGone();
            headView.setLeftTextGone();
            headView.setRightOneBtn(R.mipmap.search_titlebar, new BSCaseSearchListener(this));
        }
    }

    /**
     * Resets both arrows to point down and dismisses both popups, whichever is showing; onClick
     * calls it before opening one, so opening one closes the other.
     */
    private void dismissPopups() {
        styleArrow.setImageResource(R.drawable.ic_down_jiantou);
        priceArrow.setImageResource(R.drawable.ic_down_jiantou);
        stylePopup.dismiss();
        pricePopup.dismiss();
    }

    /**
     * Inflates the filter list with the application context and makes a full-width, content-high
     * popup with a white background; its list shows styleOptions through styleAdapter, and item
     * clicks go to BSCaseStyleItemListener.
     */
    private void initStylePopup() {
        View styleView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.pop_win_stype, null);
        // create a custom popup view of the appropriate width
        stylePopup = new PopupWindow(styleView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        stylePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));
        styleList = (ListView) styleView.findViewById(R.id.filter_listview);
        styleAdapter = new StyleOptionAdapter(getActivity(), styleOptions);
        styleList.setAdapter(styleAdapter);
        styleList.setOnItemClickListener(new BSCaseStyleItemListener(this));
    }

    /**
     * Built the same way as the style popup, over priceOptions, with item clicks handled by
     * BSCasePriceItemListener.
     */
    private void initPricePopup() {
        View priceView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.pop_win_stype, null);
        pricePopup = new PopupWindow(priceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pricePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));
        priceList = (ListView) priceView.findViewById(R.id.filter_listview);
        priceAdapter = new StyleOptionAdapter(getActivity(), priceOptions);
        priceList.setAdapter(priceAdapter);
        priceList.setOnItemClickListener(new BSCasePriceItemListener(this));
    }

    /**
     * Starts at page 1 with 20 items per page; the two filter keys are present from the start with
     * empty values.
     */
    private void initRequestParams() {
        requestParams = new RequestParams();
        requestParams.put("act", "subject_list");
        requestParams.put("page", "1");
        requestParams.put("pagesize", "20");
        requestParams.put("v", "1.0.0");
        requestParams.put("style_id", "");
        requestParams.put("jiage_tag_id", "");
    }

    /**
     * Appends the newly loaded cases, or shows an empty view when nothing was loaded.
     */
    final void updateList() {
        // Stops the refresh animation and switches the list to mode 3, whichever branch follows.
        pullListView.onRefreshComplete();
        pullListView.setMode(3);
        // BSCaseHandler empties cases for a reload, so the adapter is told even if none follow.
        caseAdapter.notifyDataSetChanged();

        // Three outcomes: null sets emptyView as the list's empty view; an empty batch sets
        // noDataView and, when earlier cases are already listed (say 20 of them), shows a bottom
        // toast; a non-empty batch is appended and the adapter notified again.
        if (null == newCases) {
            pullListView.setEmptyView(emptyView);
        } else if (newCases.size() == 0) {
            if (cases.size() > 0) {
                BottomToast.showToast(activity.getApplicationContext(), "已加载到最后");
            }
            pullListView.setEmptyView(noDataView);
        }else {
            cases.addAll(newCases);
            caseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A task to load the filtered options for cases.
     */
    private void loadFilterOptions() {
        // Runs a CategoryLoadTask on TaskExecutor for this fragment, separately from the case page
        // load.
        TaskExecutor.getExecutor().execute(new CategoryLoadTask(this));
    }

    /**
     * Pull-down switches to mode 1 and requests page value 17, the same value as the first load in
     * onViewCreated.
     */
    @Override
    public void onPullDownToRefresh() {
        pullListView.setMode(1);
        loadPage(17);
    }

    /**
     * Pull-up switches to mode 2 and requests page value 34.
     */
    @Override
    public void onPullUpToRefresh() {
        pullListView.setMode(2);
        loadPage(34);
    }

    /**
     * Each tab toggles its own popup: a tap while it is showing closes both; otherwise both are
     * closed, its arrow turns up and its popup drops down under the tab bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_style:
                if (stylePopup.isShowing()) {
                    dismissPopups();
                } else {
                    dismissPopups();
                    styleArrow.setImageResource(R.drawable.ic_up_jiantou);
                    stylePopup.showAsDropDown(tabLayout);
                }
                break;
            case R.id.rl_price:
                if (pricePopup.isShowing()) {
                    dismissPopups();
                } else {
                    dismissPopups();
                    priceArrow.setImageResource(R.drawable.ic_up_jiantou);
                    pricePopup.showAsDropDown(tabLayout);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_case, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            /* We just change the title according to this tab to display. */
            initHeader();
        }else {
            // Hiding the tab closes both popups and resets both arrows, the same as dismissPopups.
            styleArrow.setImageResource(R.drawable.ic_down_jiantou);
            priceArrow.setImageResource(R.drawable.ic_down_jiantou);
            stylePopup.dismiss();
            pricePopup.dismiss();
        }
    }

    /**
     * Closes any open popup and ends the analytics page; relies on the popups built in initViews.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismissPopups();
        com.analytics.agent.AnalyticsAgent.onPageEnd("BSCaseFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        com.analytics.agent.AnalyticsAgent.onPageStart("BSCaseFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: request parameters exist before the first load, and the views, including
        // the pull list and popups, exist before the header, the page load and the filter load
        // run.
        initRequestParams();
        initViews(view);
        initHeader();
        loadPage(17);
        loadFilterOptions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.created) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("BSCaseFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("BSCaseFragment");
            }
        }
    }

}
