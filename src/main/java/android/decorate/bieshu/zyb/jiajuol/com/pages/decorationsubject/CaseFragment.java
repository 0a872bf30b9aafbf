/*
 * A simpler case list tab: a pull-to-refresh list whose pages are fetched by CaseLoadTask on
 * TaskExecutor and merged by updateList into cases, the list behind the adapter. onViewCreated
 * builds the request parameters, wires the views, then starts the first load; there are no filters
 * or popups. Analytics page events follow onResume and onPause.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.DecorationCaseAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A case tab view to be used in the activity
 */
public class CaseFragment extends Fragment implements PullRefreshListener {

	/**
	 * Its own class name, the same tag BSCaseFragment logs under.
	 */
	static final String TAG = CaseFragment.class.getSimpleName();

	/* UI part */
	private PullToRefreshListView pullListView;
	private DecorationCaseAdapter caseAdapter;
	private ListView listView;
	private View emptyView;

    CaseHandler handler;

	RequestParams requestParams;

    /**
     * Latest batch; updateList treats null and empty alike and appends only a non-empty batch.
     */
    List<DecorationCase> newCases = new ArrayList<>();

    List<DecorationCase> cases = new ArrayList<>();

    /**
     * Shows the refresh indicator if a gesture has not, then hands page value 17 or 34 to a
     * CaseLoadTask on TaskExecutor; initViews must have run first.
     */
    private void loadPage(int page) {
        /* Display the loading icon first */
        if (!pullListView.isRefreshing()) {
            pullListView.setRefreshing(true);
        }
        TaskExecutor.getExecutor().execute(new CaseLoadTask(this, page));
    }

    /**
     * Creates the handler, puts the pull list in mode 1 with this fragment as refresh listener,
     * inflates the single empty view and binds the adapter to cases.
     */
    private void initViews(View view) {
        handler = new CaseHandler(this);
        /* Pull-to-refresh list view */
        pullListView = (PullToRefreshListView) view.findViewById(R.id.listview_cases);
        pullListView.setMode(1);
        pullListView.setOnRefreshListener(this);
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        /* Binding the list view with the cases */
        listView = pullListView.getRefreshableView();
        caseAdapter = new DecorationCaseAdapter(getActivity(), cases);
        listView.setAdapter(caseAdapter);
    }

    private void initHeader() {
        LogUtil.info(TAG, "initHead");
        if (getActivity() != null) {
        }
    }
	
	/**
	 * Page 1 with 20 items per page and no filter keys; onViewCreated builds it before the first
	 * load.
	 */
	private void initRequestParams() {
		requestParams = new RequestParams();
		requestParams.put("act", "subject_list");
		requestParams.put("page", "1");
		requestParams.put("pagesize", "20");
		requestParams.put("v", "1.0.0");
	}

    /**
     * Appends the newly loaded cases, or shows an empty view when nothing was loaded.
     */
	final void updateList() {
        // Indicator off and mode 3 on every call; a null or empty batch sets the single empty
        // view, and the adapter is notified only when items were appended.
        pullListView.onRefreshComplete();
        pullListView.setMode(3);
        if (null == newCases || newCases.size() == 0) {
            pullListView.setEmptyView(emptyView);
        } else {
            cases.addAll(newCases);
            caseAdapter.notifyDataSetChanged();
        }
	}

    /**
     * Pull-down uses mode 1 and page value 17; pull-up below uses mode 2 and page value 34.
     */
    @Override
    public void onPullDownToRefresh() {
        pullListView.setMode(1);
        loadPage(17);
    }

    @Override
    public void onPullUpToRefresh() {
        pullListView.setMode(2);
        loadPage(34);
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
		}
	}

	@Override
	public void onPause() {
		super.onPause();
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
		// The views must exist before loadPage, which reads pullListView.
		initRequestParams();
		initViews(view);
		initHeader();
        loadPage(17);
	}

}
