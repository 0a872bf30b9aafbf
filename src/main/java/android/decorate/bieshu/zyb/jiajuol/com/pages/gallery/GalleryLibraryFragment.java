/*
 * Shows a two-column, pull-to-refresh grid of photos, with a full-screen filter popup whose
 * categories come from a background load. onViewCreated builds the request parameters, then the
 * views, then starts the first load. loadData and showFilterPopup hand this fragment to runnables
 * on the shared TaskExecutor. Results come back through onDataLoaded and refreshFilterViews, which
 * read the photos and categories fields. photoList and categories are the same list instances the
 * grid and filter adapters hold, and the head bar belongs to MainActivity and is reconfigured each
 * time this fragment is shown.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Category;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.FilterAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoLibraryAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.util.FilterPrefs;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryLibraryFragment extends Fragment implements PullRefreshListener {

    static final String TAG = GalleryLibraryFragment.class.getSimpleName();

    private PullToRefreshGridView refreshGridView;
    private GridView gridView;

    /**
     * Query for the photo list, starting at page 1 with 24 per page; applyFilterParams adds or
     * removes filter keys on a params object it is given.
     */
    RequestParams requestParams;
    GalleryLibraryHandler handler;
    private PhotoLibraryAdapter photoAdapter;

    private View emptyView;
    private View noDataView;

    private HeadView headView;
    private FilterAdapter filterAdapter;

    ListView filterListView;
    private View filterCloseView;
    private View filterButton;

    PopupWindow filterPopup;

    /**
     * Latest batch read by onDataLoaded; null and an empty list lead to different empty views, so
     * the two cases are kept apart.
     */
    List<Photo> photos = new ArrayList<Photo>();

    /**
     * Backing list of photoAdapter; this class only appends to it, so it has to stay the same
     * instance the adapter holds.
     */
    List<Photo> photoList = new ArrayList<Photo>();

    /**
     * Shared with FilterAdapter and iterated by applyFilterParams; change its contents rather than
     * the reference, or the adapter keeps showing the old list.
     */
    List<Category> categories = new ArrayList<Category>();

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

    void loadData(int action) {

        // Action 17 is the code used by the first load and by pull-down, and only it resets the
        // grid to mode 1 here; any other code keeps the mode the caller set.
        if (action == 17) {
            refreshGridView.setMode(1);
        }

        // Avoids restarting the indicator when a pull gesture has already turned it on.
        if (!refreshGridView.isRefreshing()) {
            refreshGridView.setRefreshing(true);
        }

        // The runnable is given the fragment itself, so requestParams and the grid must already be
        // built when loadData runs.
        TaskExecutor.getExecutor().execute(new GalleryLibraryLoadRunnable(this, action));
    }

    void applyFilterParams(RequestParams params) {

        HashMap<String, String> appliedParams = FilterPrefs.loadFilters(getContext()); //applied filter params

        // Only keys named by a loaded category are touched; other params such as page stay.
        // Example: categories named style and space with saved filters {style=a} put style=a and
        // drop any old space value. With no categories loaded nothing changes.
        for (Category category : categories) {

            if (appliedParams.get(category.getTag_type_name()) != null) {
                params.put(category.getTag_type_name(), appliedParams.get(category.getTag_type_name()));

            } else {
                params.remove(category.getTag_type_name());
            }
        }
    }

    private void initViews(View convertView) {

        // The handler is created before the first load is started from onViewCreated.
        handler = new GalleryLibraryHandler(this);
        initFilterPopup();

        refreshGridView = (PullToRefreshGridView) convertView.findViewById(R.id.gridview_library_photo);
        refreshGridView.setMode(1);
        refreshGridView.setOnRefreshListener(this);

        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_no_data, null);

        gridView = refreshGridView.getRefreshableView();
        gridView.setNumColumns(2);
        // Each column takes half the screen width, e.g. 1080 px gives 540 px before spacing.
        gridView.setColumnWidth(ScreenUtils.getScreenWidth(getActivity()) / 2);
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));

        photoAdapter = new PhotoLibraryAdapter(getActivity(), photoList);
        gridView.setAdapter(photoAdapter);
    }

    private void initParams() {
        requestParams = new RequestParams();
        requestParams.put("act", "photo_list");
        requestParams.put("page", "1");
        requestParams.put("pagesize", "24");
        requestParams.put("v", "1.0.0");
    }

    private void initFilterPopup() {

        // The popup content is inflated against the application context with no parent, so its
        // size comes from the PopupWindow arguments below.
        View convertView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.filter_container, null);

        filterPopup = new PopupWindow(convertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow needs a background drawable for outside touches and the back key
        // to dismiss it.
        filterPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_eeffffff)));
        filterPopup.setFocusable(true);

        filterListView  = (ListView) convertView.findViewById(R.id.filter_listview);
        filterAdapter = new FilterAdapter(getActivity(), categories);
        filterListView.setAdapter(filterAdapter);

        filterCloseView = convertView.findViewById(R.id.filter_close);
        filterButton = convertView.findViewById(R.id.btn_filter);

        filterCloseView.setOnClickListener(new GalleryLibraryPopupDismissListener(this));
        filterButton.setOnClickListener(new GalleryLibraryActionClickListener(this));
    }

    ////////////////// filter pop up logic////////////////////
    final void showFilterPopup() {

        //filter listview
        filterListView.setVisibility(View.GONE);

        // Anchors under the head's left text, so initHead must already have set headView. The list
        // stays hidden until categories arrive and refreshFilterViews shows it.
        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(headView.getLeftText());
        }
        // Categories are reloaded on every call, even when the popup was already showing.
        TaskExecutor.getExecutor().execute(new LoadCategoriesRunnable(this));
    }

    final void refreshFilterViews() {

        LogUtil.debug(TAG, "refreshFiterViews");
        // An empty category list leaves the list hidden, so the popup shows only its close and
        // filter buttons.
        if (categories.size() > 0) {
            filterListView.setVisibility(View.VISIBLE);
            filterAdapter.notifyDataSetChanged();
        }
    }

    final void onDataLoaded() {
        // The indicator is ended and mode 3 set whatever the result, and both empty views are
        // hidden before one is chosen.
        refreshGridView.onRefreshComplete();
        refreshGridView.setMode(3);

        noDataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // null shows emptyView, an empty list shows noDataView, and only a non-empty batch is
        // appended to photoList.
        if (photos == null) {

            emptyView.setVisibility(View.VISIBLE);
            refreshGridView.setEmptyView(emptyView);

        } else if (photos.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            refreshGridView.setEmptyView(noDataView);

        } else {

            //fill data
            photoList.addAll(photos);
            photoAdapter.notifyDataSetChanged();
        }
    }

    ///refresh and load
    @Override
    public void onPullDownToRefresh() {
        refreshGridView.setMode(1);
        // Pull-down uses action 17, the same code as the first load; pull-up uses 18.
        loadData(17);
    }

    @Override
    public void onPullUpToRefresh() {
        refreshGridView.setMode(2);
        loadData(18);
    }

    ///init the head
    public void initHead() {

        LogUtil.info(TAG, "initHead");

        // Skipped while detached; the cast assumes the host is MainActivity, whose shared HeadView
        // this fragment reconfigures.
        if (getActivity() != null) {

            headView = ((MainActivity)getActivity()).getHeadView();
            headView.setBackgroundResource(R.color.color_ed5d36);
            headView.setTitle(getResources().getString(R.string.gallery_title_text));
            headView.setLeftTextGone();
            headView.setRightTextGone();

            headView.setRightOneBtn(R.mipmap.search_titlebar, new GalleryLibrarySearchClickListener(this));
            // The left text toggles the filter popup and is also the popup's anchor in
            // showFilterPopup.
            headView.setLeftText(getString(R.string.filter_text), new GalleryLibraryPopupToggleListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_library, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The head bar is shared with other fragments, so it is set again whenever this one
        // becomes visible.
        if (!hidden) {
            initHead();
        }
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
                com.analytics.agent.AnalyticsAgent.onPageStart("GalleryLibraryFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("GalleryLibraryFragment");
            }
        }
    }
}
