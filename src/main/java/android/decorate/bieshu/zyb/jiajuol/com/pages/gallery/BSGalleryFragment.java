/*
 * Shows a two-column pull-to-refresh photo grid under a tab bar with four filters: style, price,
 * space and color. Each filter opens its own drop-down PopupWindow list. Photo loading runs as a
 * PhotoLoadTask on TaskExecutor with the shared requestParams, and updateGrid then folds newPhotos
 * into photos. onViewCreated fixes the order: build requestParams, build views and popups, set up
 * the head, then start the first photo load and the filter-option load.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeBean;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeList;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoLibraryAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.StyleOptionAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullRefreshListener;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are package-private because the helper classes in this package (GalleryHandler,
 * PhotoLoadTask, CategoryLoader and the item listeners) are given this fragment and work on its
 * state.
 */
public class BSGalleryFragment extends BaseFragment implements PullRefreshListener, View.OnClickListener {
    static final String TAG = GalleryLibraryFragment.class.getSimpleName();
    private LinearLayout tabLayout;

    private ListView colorList;
    private ListView styleList;
    private ListView priceList;
    /**
     * Each adapter is built in its init*Popup method over the matching *Options list below.
     */
    StyleOptionAdapter spaceAdapter;
    StyleOptionAdapter colorAdapter;
    StyleOptionAdapter styleAdapter;
    StyleOptionAdapter priceAdapter;
    private RelativeLayout spaceLayout;
    ImageView spaceIcon;
    TextView spaceText;
    private RelativeLayout colorLayout;
    ImageView colorIcon;
    TextView colorText;
    private GridView gridView;
    private View emptyView;
    private View noDataView;
    private PullToRefreshGridView refreshGrid;

    /**
     * photos is the list the grid adapter was built with, and updateGrid appends to it. newPhotos
     * holds the latest batch. Null there shows the error-style empty view, and an empty list shows
     * the no-data view.
     */
    List<Photo> photos = new ArrayList<>();
    List<Photo> newPhotos = new ArrayList<>();
    private PhotoLibraryAdapter photoAdapter;
    /**
     * Created in initRequestParams with act photo_list, page 1, page size 24 and v. PhotoLoadTask
     * receives this fragment and so sees the same object.
     */
    RequestParams requestParams;

    private HeadView headView;

    /**
     * These lists start empty. The four popup adapters are built over them.
     */
    List<TypeList> styleOptions = new ArrayList<>();
    List<TypeList> priceOptions = new ArrayList<>();
    List<TypeList> colorOptions = new ArrayList<>();
    List<TypeList> spaceOptions = new ArrayList<>();
    List<TypeBean> typeBeans = new ArrayList<>();

    private ListView spaceList;
    private RelativeLayout styleLayout;
    private TextView priceCaption;
    ImageView styleIcon;
    TextView styleText;
    ImageView priceIcon;
    TextView priceText;
    private RelativeLayout priceLayout;
    /**
     * All four are created in initViews. dismissPopups touches every one of them, so it must not
     * run before initViews.
     */
    PopupWindow stylePopup;
    PopupWindow pricePopup;
    PopupWindow colorPopup;

    PopupWindow spacePopup;
    /**
     * Created first in initViews, before any load task can be started with this fragment.
     */
    GalleryHandler handler;
    /**
     * Set in onCreate. setUserVisibleHint can be called before onCreate, and this flag keeps the
     * AnalyticsAgent calls from running until then.
     */
    private boolean fragmentCreated;


    /**
     * what is passed through to PhotoLoadTask. Pull-down and refresh pass 17 and pull-up passes
     * 18. A 17 load also forces mode 1 here, while an 18 load keeps the mode 2 set by
     * onPullUpToRefresh.
     */
    private void loadPhotos(int what) {
        if (what == 17) {
            refreshGrid.setMode(1);
        }
        // The indicator is only switched on when it is not already showing, for example when a
        // pull has already started it.
        if (!refreshGrid.isRefreshing())
            refreshGrid.setRefreshing(true);
        TaskExecutor.getExecutor().execute(new PhotoLoadTask(this, what));
    }

    /**
     * The handler comes first, the grid and its adapter next, and the popups last. The popups need
     * the option lists and this fragment for their listeners.
     */
    private void initViews(View v) {
        handler = new GalleryHandler(this);
        tabLayout = (LinearLayout) v.findViewById(R.id.tab);
        styleIcon = (ImageView) v.findViewById(R.id.iv_style);
        styleText = (TextView) v.findViewById(R.id.tv_style_text);
        priceCaption = (TextView) v.findViewById(R.id.tv_price);
        priceIcon = (ImageView) v.findViewById(R.id.iv_price);
        styleLayout = (RelativeLayout) v.findViewById(R.id.rl_style);
        priceLayout = (RelativeLayout) v.findViewById(R.id.rl_price);
        spaceLayout = (RelativeLayout) v.findViewById(R.id.rl_space);
        spaceIcon = (ImageView) v.findViewById(R.id.iv_space);
        priceText = (TextView) v.findViewById(R.id.tv_price_text);
        spaceText = (TextView) v.findViewById(R.id.tv_space_text);
        colorLayout = (RelativeLayout) v.findViewById(R.id.rl_color);
        colorIcon = (ImageView) v.findViewById(R.id.iv_color);
        colorText = (TextView) v.findViewById(R.id.tv_color_text);
        refreshGrid = (PullToRefreshGridView) v.findViewById(R.id.gridview_library_photo);
        refreshGrid.setMode(1);
        refreshGrid.setOnRefreshListener(this);
        // Both views are inflated without a parent. updateGrid later hands one of them to the grid
        // as its empty view.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_no_data, null);
        gridView = refreshGrid.getRefreshableView();
        gridView.setNumColumns(2);
        // Each column gets half the screen width, for example 540 px on a 1080 px wide screen.
        gridView.setColumnWidth(ScreenUtils.getScreenWidth(getActivity()) / 2);
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));
        gridView.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.dimen_3));
        photoAdapter = new PhotoLibraryAdapter(getActivity(), photos);
        gridView.setAdapter(photoAdapter);
        styleLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        spaceLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        initStylePopup();
        initPricePopup();
        initColorPopup();
        initSpacePopup();
        gridView.setOnTouchListener(new GallerySlideTouchListener(this));
    }

    /**
     * Resets every arrow to down and dismisses every popup, whichever one was open. Calling it
     * before showing one keeps at most one popup on screen.
     */
    private void dismissPopups() {
        styleIcon.setImageResource(R.drawable.ic_down_jiantou);
        priceIcon.setImageResource(R.drawable.ic_down_jiantou);
        colorIcon.setImageResource(R.drawable.ic_down_jiantou);
        spaceIcon.setImageResource(R.drawable.ic_down_jiantou);
        stylePopup.dismiss();
        pricePopup.dismiss();
        colorPopup.dismiss();
        spacePopup.dismiss();
    }

    private void initRequestParams() {
        requestParams = new RequestParams();
        requestParams.put("act", "photo_list");
        requestParams.put("page", "1");
        requestParams.put("pagesize", "24");
        requestParams.put("v", "1.0.0");
    }

    /**
     * All four init*Popup methods inflate the same pop_win_stype layout into a full-width,
     * wrap-height popup with a white background. They differ only in the list, adapter and item
     * listener they wire.
     */
    private void initStylePopup() {
        View contentView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.pop_win_stype, null);
        stylePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stylePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));
        styleList = (ListView) contentView.findViewById(R.id.filter_listview);
        styleAdapter = new StyleOptionAdapter(getActivity(), styleOptions);

        styleList.setAdapter(styleAdapter);
        styleList.setOnItemClickListener(new StyleItemClickListener(this));
    }

    private void initPricePopup() {
        View contentView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.pop_win_stype, null);
        pricePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pricePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));
        priceList = (ListView) contentView.findViewById(R.id.filter_listview);
        priceAdapter = new StyleOptionAdapter(getActivity(), priceOptions);
        priceList.setAdapter(priceAdapter);
        priceList.setOnItemClickListener(new PriceItemClickListener(this));
    }

    /**
     * Same effect as a pull-down: mode 1, then a 17 load.
     */
    final void refreshPhotos() {
        refreshGrid.setMode(1);
        loadPhotos(17);
    }

    private void initColorPopup() {
        View contentView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.pop_win_stype, null);
        colorPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        colorPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));
        colorList = (ListView) contentView.findViewById(R.id.filter_listview);
        colorAdapter = new StyleOptionAdapter(getActivity(), colorOptions);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(new ColorItemClickListener(this));
    }

    private void initSpacePopup() {
        View contentView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.pop_win_stype, null);
        spacePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        spacePopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_white)));
        spaceList = (ListView) contentView.findViewById(R.id.filter_listview);
        spaceAdapter = new StyleOptionAdapter(getActivity(), spaceOptions);
        spaceList.setAdapter(spaceAdapter);
        spaceList.setOnItemClickListener(new SpaceItemClickListener(this));
    }

    /**
     * Ends the refresh animation, sets mode 3 and hides both empty views before choosing one of
     * three outcomes from newPhotos.
     */
    final void updateGrid() {
        refreshGrid.onRefreshComplete();
        refreshGrid.setMode(3);
        noDataView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // GalleryHandler empties photos for a reload, so the adapter is told even if none follow.
        photoAdapter.notifyDataSetChanged();
        // Null newPhotos means the load produced no list, so the general empty view becomes the
        // grid's empty view.
        if (newPhotos == null) {
            emptyView.setVisibility(View.VISIBLE);
            refreshGrid.setEmptyView(emptyView);
        } else {
            // An empty batch with 20 photos already shown triggers the end-of-list toast plus the
            // no-data view. With 0 photos shown, only the no-data view is set.
            if (newPhotos.size() == 0) {
                if (photos.size() > 0)
                    BottomToast.showToast(getContext().getApplicationContext(), "已加载到最后");
                noDataView.setVisibility(View.VISIBLE);
                refreshGrid.setEmptyView(noDataView);
            } else {
                // A non-empty batch is appended, so 20 shown plus 24 new leaves 44 in photos.
                photos.addAll(newPhotos);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs CategoryLoader off the main thread. It is only started from onViewCreated.
     */
    private void loadFilterOptions() {
        TaskExecutor.getExecutor().execute(new CategoryLoader(this));
    }

    @Override
    public void onPullDownToRefresh() {
        refreshGrid.setMode(1);
        loadPhotos(17);
    }

    /**
     * Mode 2 is set here and kept, because loadPhotos changes the mode only for code 17.
     */
    @Override
    public void onPullUpToRefresh() {
        refreshGrid.setMode(2);
        loadPhotos(18);
    }

    /**
     * Restyles the host's shared HeadView for this tab: background, title, and all side buttons
     * and the left text hidden. It casts the host to MainActivity, and it skips everything when
     * the fragment is detached and getActivity is null.
     */
    public void initHead() {
        LogUtil.log(TAG, "initHead");
        if (getActivity() != null) {
            headView = ((MainActivity) getActivity()).getHeadView();
            headView.setBackgroundResource(R.color.color_headbackground);
            headView.setTitle("别墅装修");
            headView.setRightOneBtnGone();
            headView.setRightTwoBtnGone();
            headView.setLeftBtnGone();
            headView.setLeftTextGone();
        }
    }

    /**
     * Each tab toggles its popup. If that popup is showing, all popups close. Otherwise all close,
     * that tab's arrow turns up and its popup drops down under the tab bar. With style open,
     * tapping price closes style and opens price.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_style:
                if (stylePopup.isShowing()) {
                    dismissPopups();
                    break;
                }
                dismissPopups();
                styleIcon.setImageResource(R.drawable.ic_up_jiantou);
                stylePopup.showAsDropDown(tabLayout);
                break;
            case R.id.rl_price:
                if (pricePopup.isShowing()) {
                    dismissPopups();
                    break;
                }
                dismissPopups();
                priceIcon.setImageResource(R.drawable.ic_up_jiantou);
                pricePopup.showAsDropDown(tabLayout);
                break;
            case R.id.rl_space:
                if (spacePopup.isShowing()) {
                    dismissPopups();
                    break;
                }
                dismissPopups();
                spaceIcon.setImageResource(R.drawable.ic_up_jiantou);
                spacePopup.showAsDropDown(tabLayout);
                break;
            case R.id.rl_color:
                if (colorPopup.isShowing()) {
                    dismissPopups();
                    break;
                }
                dismissPopups();
                colorIcon.setImageResource(R.drawable.ic_up_jiantou);
                colorPopup.showAsDropDown(tabLayout);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so setUserVisibleHint reports to analytics only from here on.
        fragmentCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_library, container, false);
    }

    /**
     * Becoming visible reapplies this tab's head setup, and hiding closes any open filter popup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initHead();
        } else {
            dismissPopups();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.analytics.agent.AnalyticsAgent.onPageEnd("BSGalleryLibraryFragment");
    }

    /**
     * requestParams must exist before the first loadPhotos call, and the views must exist before
     * loadPhotos and updateGrid use refreshGrid.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRequestParams();
        initViews(view);
        // The first show adds and shows the tab in one go, so onHiddenChanged does not run then.
        initHead();
        // The first photo load and the filter-option load both run in the background and are
        // started back to back.
        loadPhotos(17);
        loadFilterOptions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints that arrive before onCreate are dropped, not reported.
        if (this.fragmentCreated) {
            if (isVisibleToUser) {
                com.analytics.agent.AnalyticsAgent.onPageStart("BSGalleryLibraryFragment");
            } else {
                com.analytics.agent.AnalyticsAgent.onPageEnd("BSGalleryLibraryFragment");
            }
        }
    }
}
