/*
 * Shows a three-column, pull-to-refresh grid of ranked photos, requested with the like_photo_list
 * act and time set to day. After onViewCreated builds the request parameters and views, loadData
 * hands this fragment to a GalleryRankLoadRunnable on the shared TaskExecutor. onDataLoaded later
 * appends the photos field to photoList, the list RankPhotoAdapter displays. The activity's shared
 * head bar is reset on each show with every optional control hidden.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.RankPhotoAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class GalleryRankFragment extends Fragment implements PullRefreshListener {

    static final String TAG = GalleryLibraryFragment.class.getSimpleName();

    private PullToRefreshGridView refreshGridView;
    private GridView gridView;

    RequestParams requestParams;
    GalleryRankHandler handler;
    /**
     * Latest batch from the loader; null and an empty list are treated alike.
     */
    List<Photo> photos = new ArrayList<>();
    /**
     * Same instance as the adapter's list, so it is only appended to.
     */
    List<Photo> photoList = new ArrayList<>();

    private RankPhotoAdapter photoAdapter;

    private View emptyView;
    private HeadView headView;

    /**
     * Set in onCreate so setUserVisibleHint, which can arrive before onCreate, reports analytics
     * only after creation.
     */
    private boolean created;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    private void loadData(int action) {

        // Only turns the indicator on if a pull has not already done so; unlike the library grid,
        // no action code resets the mode here.
        if (!refreshGridView.isRefreshing()) {
            refreshGridView.setRefreshing(true);
        }

        TaskExecutor.getExecutor().execute(new GalleryRankLoadRunnable(this, action));
    }

    private void initViews(View convertView) {

        handler = new GalleryRankHandler(this);

        refreshGridView = (PullToRefreshGridView) convertView.findViewById(R.id.gridview_rank_photo);
        refreshGridView.setMode(1);
        refreshGridView.setOnRefreshListener(this);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);

        gridView = refreshGridView.getRefreshableView();
        gridView.setNumColumns(3);
        // Each column gets one third of the screen width, e.g. 1080 px gives 360 px before
        // spacing.
        gridView.setColumnWidth(ScreenUtils.getScreenWidth(getActivity()) / 3);
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));

        photoAdapter = new RankPhotoAdapter(getActivity(), photoList);
        gridView.setAdapter(photoAdapter);
    }

    private void initParams() {
        requestParams = new RequestParams();
        requestParams.put("act", "like_photo_list");
        requestParams.put("page", "1");
        requestParams.put("pagesize", "24");
        requestParams.put("time", "day");
        requestParams.put("v", "1.0.0");
    }

    final void onDataLoaded() {
        // Refresh is ended and mode 3 set before the result is checked, so an empty or null load
        // still stops the indicator.
        refreshGridView.onRefreshComplete();
        refreshGridView.setMode(3);

        // A null or empty batch shows emptyView and leaves photoList as it was.
        if (photos == null || photos.size() == 0) {

            refreshGridView.setEmptyView(emptyView);

        } else {
            //fill data
            photoList.addAll(photos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh() {
        refreshGridView.setMode(1);
        // Pull-down uses action 17, the same code as the first load.
        loadData(17);
    }

    @Override
    public void onPullUpToRefresh() {
        refreshGridView.setMode(2);
        // Pull-up uses action 34.
        loadData(34);
    }

    ///init the head
    public void initHead() {
        LogUtil.info(TAG, "initHead");
        // Skipped while detached; the cast assumes the host is MainActivity. Every head button and
        // text is hidden.
        if (getActivity() != null) {
            headView = ((MainActivity)getActivity()).getHeadView();
            headView.setBackgroundResource(R.color.color_ed5d36);
            headView.setTitle(getResources().getString(R.string.gallery_title_text));
            headView.setRightOneBtnGone();
            headView.setRightTextGone();
            headView.setLeftBtnGone();
            headView.setLeftTextGone();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_rank, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The head bar is shared, so it is reset each time this fragment is shown.
        if (!hidden) {
            initHead();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: params and views must exist before the first load starts.
        initParams();
        initViews(view);
        loadData(17);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (created) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("GalleryRankFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("GalleryRankFragment");
            }
        }
    }
}
