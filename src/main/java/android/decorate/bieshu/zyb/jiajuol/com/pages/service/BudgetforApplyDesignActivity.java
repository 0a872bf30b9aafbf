/*
 * Screen that lists budget choices fetched in the background. onCreate reads the isForResult extra
 * and prepares RequestParams with act get_budget_list. It also builds the head and a
 * pull-to-refresh list whose adapter is backed by budgetList. Every onResume calls loadBudgets,
 * which hides the list, marks it refreshing and runs BudgetLoadTask on the TaskExecutor.
 * showBudgets then ends the refresh and either copies loadedBudgets into the list or shows the
 * empty view.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.BudgetListAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class BudgetforApplyDesignActivity extends BaseActivity {
    private PullToRefreshListView pullToRefreshList;

    /**
     * Extra key read in initParams. start() puts no extras, so forResult stays false when the
     * screen is opened through it.
     */
    private static String forResultExtra = "isForResult";
    /**
     * Never assigned in this class. showBudgets reads it as the latest load result, with null
     * meaning no data.
     */
    List<String> loadedBudgets;
    /**
     * Handed to BudgetListAdapter at construction. showBudgets changes this instance in place and
     * then calls notifyDataSetChanged, instead of assigning a new list.
     */
    List<String> budgetList = new ArrayList<String>();

    private View emptyView;
    private ListView listView;
    private BudgetListAdapter budgetAdapter;

    private HeadView headView;

    BudgetHandler handler;
    RequestParams requestParams;
    boolean forResult = false;

    private void initViews() {

        initHead();

        // 空页面
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);

        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_budget_listview);
        pullToRefreshList.setMode(1);
        pullToRefreshList.setPullLabel(getResources().getString(R.string.loading));
        pullToRefreshList.setReleaseLabel(getResources().getString(R.string.loading));
        pullToRefreshList.setRefreshingLabel(getResources().getString(R.string.loading));
        listView = pullToRefreshList.getRefreshableView();

        budgetAdapter = new BudgetListAdapter(this, budgetList);
        listView.setAdapter(budgetAdapter);

        listView.setOnItemClickListener(new BudgetItemClickListener(this));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BudgetforApplyDesignActivity.class);
        activity.startActivity(intent);
    }

    private void initParams() {

        Intent intent = getIntent();
        if (intent != null) {
            forResult = intent.getBooleanExtra(forResultExtra, false);
        }

        handler = new BudgetHandler(this);
        requestParams = new RequestParams();
        requestParams.put("act", "get_budget_list");
        requestParams.put("v", "1.0.0");
    }

    private void initHead() {
        LogUtil.info(TAG, "initHead");
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_headbackground);
        headView.setTitle(getString(R.string.select_budget));
        headView.setLeftBtn(R.mipmap.back_white, new BudgetCloseClickListener(this));
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }

    /**
     * A null loadedBudgets means no data: the empty view is set and shown in place of the list.
     * Any non-null list, even an empty one, replaces the shown items and makes the list visible.
     */
    final void showBudgets() {
        pullToRefreshList.onRefreshComplete();

        if (loadedBudgets != null) {
            pullToRefreshList.setMode(4);
            pullToRefreshList.setVisibility(View.VISIBLE);

            budgetList.clear();
            budgetList.addAll(loadedBudgets);
            budgetAdapter.notifyDataSetChanged();
        } else {
            listView.setEmptyView(emptyView);
            pullToRefreshList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every onResume, so each return to this screen reloads. The list stays hidden until
     * showBudgets makes it visible again, in either of its branches.
     */
    private void loadBudgets() {
        pullToRefreshList.setRefreshing(true);
        pullToRefreshList.setVisibility(View.GONE);
        TaskExecutor.getExecutor().execute(new BudgetLoadTask(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_4_apply_design);

        setStatusBar(R.color.color_headbackground);

        initParams();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBudgets();
    }
}
