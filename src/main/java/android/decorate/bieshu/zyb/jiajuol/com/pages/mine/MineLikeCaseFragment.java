/*
 * Lists the signed-in user's liked cases in a pull-to-refresh list. Pull down and onResume call
 * loadData with 17, and pull up calls it with 34. loadData clears subjects, then either sends that
 * code straight to CaseHandler when no one is signed in, or runs LikeListLoadTask on the shared
 * executor. updateList ends the refresh and then either appends subjects to likedSubjects, the
 * list behind the adapter, or shows the empty view that fits the sign-in state. onViewCreated must
 * run before any load, since loadData uses refreshListView and handler.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.SubjectAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MineLikeCaseFragment extends BaseFragment implements PullRefreshListener {

    private static final String TAG = MineLikeCaseFragment.class.getSimpleName();

    private PullToRefreshListView refreshListView;
    private SubjectAdapter adapter;
    /**
     * Holds the latest loaded results. loadData sets it to null at the start of each load, so
     * updateList treats it as empty unless a new list is assigned afterwards.
     */
    List<Subject> subjects = new ArrayList<>();
    /**
     * The list given to SubjectAdapter; updateList only adds to it and then notifies the adapter,
     * so this field keeps the same object.
     */
    List<Subject> likedSubjects = new ArrayList<>();

    private View unloginEmptyView;
    private View noLikeEmptyView;
    private ListView listView;

    RequestParams requestParams;
    private boolean created;

    CaseHandler handler;
    Activity activity2;

    private void loadData(int what) {
        // Turns the indicator on for loads that a pull did not start, such as the one from
        // onResume, without restarting an indicator that is already running.
        if (!refreshListView.isRefreshing()) {
            refreshListView.setRefreshing(true);
        }
        subjects = null;
        // When signed out no task runs; the message is sent at once while subjects is still null,
        // which leads updateList to an empty view.
        if (!UserSession.isLoggedIn(getContext())) {
            handler.obtainMessage(what).sendToTarget();
            return;
        }
        TaskExecutor.getExecutor().execute(new LikeListLoadTask(this, what));
    }

    /**
     * 初始化控件
     */
    private void initViews(View contentView) {
        // Created in onViewCreated on the main thread, before any load can run, so messages from
        // loadData are handled on that thread.
        handler = new CaseHandler(this);
        activity2 = getActivity();

        /* 创建控件 */
        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.listview_cases);
        refreshListView.setMode(1);
        refreshListView.setOnRefreshListener(this);
        // Both empty views are inflated without a parent; updateList attaches one of them at a
        // time through setEmptyView.
        unloginEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.unlogin_empty_view, null);
        noLikeEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.nolike_empty_view, null);

        ((TextView) noLikeEmptyView.findViewById(R.id.tv_network_connect_failed)).setText("你还没有收藏案例");

        listView = refreshListView.getRefreshableView();

        /* 设置listView适配器 */
        adapter = new SubjectAdapter(getActivity(), likedSubjects);
        listView.setAdapter(adapter);
    }

    /**
     * 初始化请求参数
     */
    private void initRequestParams() {
        requestParams = new RequestParams();
    }

    final void updateList() {
        refreshListView.onRefreshComplete();

        // Example: signed in with no liked cases, subjects is empty, so both views are hidden and
        // then noLikeEmptyView is shown and set as the empty view. Hiding both first keeps only
        // one visible after the sign-in state changes.
        if (subjects == null || subjects.size() == 0) {
            noLikeEmptyView.setVisibility(View.GONE);
            unloginEmptyView.setVisibility(View.GONE);
            if (UserSession.isLoggedIn(getContext())) {
                noLikeEmptyView.setVisibility(View.VISIBLE);
                refreshListView.setEmptyView(noLikeEmptyView);
            } else {
                unloginEmptyView.setVisibility(View.VISIBLE);
                refreshListView.setEmptyView(unloginEmptyView);
            }
        } else {
            // Results are appended rather than replacing the list, so new items appear after the
            // ones already shown.
            likedSubjects.addAll(subjects);
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * PullRefreshListener
     */
    @Override
    public void onPullDownToRefresh() {
        // A pull down sets mode 1 before loading and a pull up sets mode 2, each with its own
        // code, 17 or 34.
        refreshListView.setMode(1);
        loadData(17);
    }

    @Override
    public void onPullUpToRefresh() {
        refreshListView.setMode(2);
        loadData(34);
    }

    /*
     * Fragment life cycle
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        created = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_mine_like_case, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume reloads with the pull-down code, including the first resume after
        // onViewCreated.
        loadData(17);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRequestParams();
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreate, so the AnalyticsAgent calls only happen
        // after onCreate has set created.
        if (created) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("MineLikeCaseFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("MineLikeCaseFragment");
            }
        }
    }

}
