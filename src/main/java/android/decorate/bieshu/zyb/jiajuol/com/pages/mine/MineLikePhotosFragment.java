/*
 * Shows the signed-in user's liked photos in a two-column pull-to-refresh grid. loadData clears
 * photos, then either sends the request code to PhotoHandler at once when no one is signed in, or
 * runs PhotoLoadTask on the shared executor. Pull down and onResume use code 17, and pull up uses
 * 34. updateList stops the refresh indicator, then either appends photos to likedPhotos, the
 * adapter's list, and notifies the adapter, or shows the empty view that fits the sign-in state.
 * The grid, handler and empty views are built in onViewCreated, so every load must come after it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoGalleryAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我喜欢的图片
 */
public class MineLikePhotosFragment extends Fragment implements PullRefreshListener {

    private static final String TAG = MineLikePhotosFragment.class.getSimpleName();

    private PullToRefreshGridView gridRefreshView;
    private PhotoGalleryAdapter adapter;
    /**
     * Latest loaded results; set to null at the start of every load, so updateList reads it as
     * empty unless a new list is assigned afterwards.
     */
    List<Photo> photos = new ArrayList<>();
    /**
     * The list handed to PhotoGalleryAdapter; it is only added to, never replaced.
     */
    List<Photo> likedPhotos = new ArrayList<>();

    private View unloginEmptyView;

    private GridView gridView;

    RequestParams requestParams;
    private boolean created;
    private View noLikeEmptyView;

    PhotoHandler handler;

    private void loadData(int what) {
        // Starts the indicator for loads that a pull did not begin, such as the load from
        // onResume.
        if (!gridRefreshView.isRefreshing()) {
            gridRefreshView.setRefreshing(true);
        }
        // Cleared before either path, so the signed-out message reaches the handler while photos
        // is still null.
        photos = null;
        if (!UserSession.isLoggedIn(getContext())) {
            handler.obtainMessage(what).sendToTarget();
        } else {
            TaskExecutor.getExecutor().execute(new PhotoLoadTask(this, what));
        }
    }

    /**
     * 初始化控件
     */
    private void initViews(View contentView) {
        // Created on the main thread in onViewCreated, so messages sent from loadData are handled
        // there.
        handler = new PhotoHandler(this);

        /* 创建控件 */
        gridRefreshView = (PullToRefreshGridView) contentView.findViewById(R.id.gridview_mine_love_photo);
        gridRefreshView.setMode(1);
        gridRefreshView.setOnRefreshListener(this);
        // Inflated without a parent; updateList attaches one of them at a time as the grid's empty
        // view.
        unloginEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.unlogin_empty_view, null);
        noLikeEmptyView = LayoutInflater.from(getActivity()).inflate(R.layout.nolike_empty_view, null);
        gridView = gridRefreshView.getRefreshableView();

        /* 设置全局变量和gridView属性 */
        gridView.setNumColumns(2);
        gridView.setColumnWidth(ScreenUtils.getScreenWidth(getActivity()) / 2);
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));

        adapter = new PhotoGalleryAdapter(getActivity(), likedPhotos);
        gridView.setAdapter(adapter);
    }

    /**
     * 初始化请求参数
     */
    private void initRequestParams() {
        requestParams = new RequestParams();
    }

    final void updateList() {
        gridRefreshView.onRefreshComplete();

        // Both empty views are hidden before one is shown, so a change in sign-in state never
        // leaves both visible. Unlike the cases page, no text is set on noLikeEmptyView, so it
        // keeps the text from its layout.
        if (photos == null || photos.size() == 0) {
            noLikeEmptyView.setVisibility(View.GONE);
            unloginEmptyView.setVisibility(View.GONE);
            if (UserSession.isLoggedIn(getContext())) {
                noLikeEmptyView.setVisibility(View.VISIBLE);
                gridRefreshView.setEmptyView(noLikeEmptyView);
            } else {
                unloginEmptyView.setVisibility(View.VISIBLE);
                gridRefreshView.setEmptyView(unloginEmptyView);
            }
        } else {
            // Appends rather than replaces, so new photos appear after those already shown.
            likedPhotos.addAll(photos);
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * PullRefreshListener
     */
    @Override
    public void onPullDownToRefresh() {
        // A pull down sets mode 1 and a pull up sets mode 2, each followed by a load with its own
        // code, 17 or 34.
        gridRefreshView.setMode(1);
        loadData(17);
    }

    @Override
    public void onPullUpToRefresh() {
        gridRefreshView.setMode(2);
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

        return inflater.inflate(R.layout.fragment_love_photo, container, false);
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
        // Every resume reloads the grid with the pull-down code.
        loadData(17);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRequestParams();
        initViews(view);
        // No load here: onResume, which follows, makes the first one, as on the cases page.
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skips the AnalyticsAgent calls when the visibility hint arrives before onCreate.
        if (created) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("MineLikePhotosFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("MineLikePhotosFragment");
            }
        }
    }
}
