/*
 * Displays one decoration case as a photo ListView whose inflated header shows the title,
 * designer, floor plan and description, with favorite and share buttons in the title bar. onCreate
 * runs readExtras, which reads the subject id and builds the handler and the subject_info request
 * parameters. Next, initListView builds the title bar and header and binds the adapter to the
 * shared photos list. Then postLoad posts DetailRefreshTask on the title view. loadDetail hands
 * DetailFetchTask to the executor, and bindData fills the views from decorationCase, which stays
 * package-visible along with requestParams and handler. Favorite state is kept in LikedCases, and
 * onFavoriteAdded or onFavoriteRemoved updates it and refreshes the icon.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.share.ShareActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LikedCases;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 功    能：装修案例详情界面.
 */
public class DecorationDetailActivity extends BaseActivity {

    /**
     * 装修案例id.
     */
    String subjectId;

    /**
     * TitleLayout.
     */
    private HeadView headView;

    /**
     * 装修案例标题.
     */
    private TextView titleView;


    /**
     * 装修案例设计师信息.
     */
    private LinearLayout designerInfoLayout;

    /**
     * headerView.
     */
    private View headerView;


    /**
     * emptyView.
     */
    private View emptyView;

    /**
     * mListView.
     */
    private ListView photoListView;

    /**
     * ProgressBar.
     */
    private ProgressBar loadingBar;

    /**
     * requestParams.
     */
    RequestParams requestParams;

    /**
     * PhotoAdapter.
     */
    private PhotoAdapter photoAdapter;

    /**
     * DecorationDetailHandler.
     */
    DecorationDetailHandler handler;

    /**
     * List<Photo>.
     */
    List<Photo> photos = new ArrayList<Photo>();


    /**
     * 装修案例设计师头像.
     */
    private SimpleDraweeView designerPhotoView;

    /**
     * 装修案例设计师名字.
     */
    private TextView designerNameView;
    /**
     * Container for the floor-plan image; bindData hides it when the case has no housemap URL.
     */
    private LinearLayout houseMapLayout;

    /**
     * 装修案例描述.
     */
    private TextView subjectView;

    /**
     * 户型图.
     */
    ImageView houseMapView;

    /**
     * Null until a load fills it; share and bindData both check for null before reading it.
     */
    DecorationCase decorationCase;

    /**
     * initHeaderView must run before addHeaderView below, or headerView would still be null.
     */
    private void initListView() {
        initHead();
        initHeaderView();
        emptyView = findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        photoListView = (ListView) findViewById(R.id.subject_photo_list);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        photoAdapter = new PhotoAdapter(this, photos);
        // Passing false makes the header non-selectable. It still takes list position 0, so item
        // positions run one ahead of indexes in photos.
        photoListView.addHeaderView(headerView, null, false);
        photoListView.setAdapter(photoAdapter);
        // The adapter shares the photos list, so later changes to that list show up after
        // notifyDataSetChanged.
        photoListView.setOnItemClickListener(new GalleryItemClickListener(this));
    }

    /**
     * 功    能： 初始化头部view
     */
    private void initHeaderView() {
        // Inflated without a parent; the list attaches it through addHeaderView in initListView.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.decoration_detail_listview_header, null);
        titleView = (TextView) headerView.findViewById(R.id.case_title);
        designerInfoLayout = (LinearLayout) headerView.findViewById(R.id.ll_dedsigner_info);
        designerInfoLayout.requestFocus();
        designerPhotoView = (SimpleDraweeView) headerView.findViewById(R.id.case_designer_photo);
        designerNameView = (TextView) headerView.findViewById(R.id.case_designer_name);
        houseMapLayout = (LinearLayout) headerView.findViewById(R.id.ll_house_map);
        houseMapView = (ImageView) headerView.findViewById(R.id.house_map);
        // The floor-plan image gets its own click handler; the designer photo's handler is
        // attached later in bindData, once designer info exists.
        houseMapView.setOnClickListener(new HousemapClickListener(this));
        subjectView = (TextView) headerView.findViewById(R.id.case_subject);
    }

    /**
     * 功    能： 初始化标题栏
     */
    private void initHead() {
        LogUtil.debug(TAG, "initHead");
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_white);
        // The right-one button toggles the favorite, and its icon is swapped between like and
        // unlike by refreshFavoriteIcon and bindData. The right-two button shares.
        headView.setLeftBtn(R.mipmap.back_gray, new FinishClickListener(DecorationDetailActivity.this));
        headView.setRightOneBtn(R.mipmap.unlike, new FavoriteClickListener(DecorationDetailActivity.this));
        headView.setRightTwoBtn(R.mipmap.image_detail_share, new ShareClickListener(DecorationDetailActivity.this));
    }

    /**
     * 功    能：添加分享作品
     */
    final void share() {
        //添加友盟统计
        com.analytics.agent.AnalyticsAgent.onEvent(this, "share");
        // Empty defaults let the share screen open even before the case has loaded.
        String subjectUrl = "";
        String imgUrl = "";
        if (decorationCase != null) {
            subjectUrl = decorationCase.getSubject_h5();
            imgUrl = decorationCase.getBimgfile();
        }
        Intent intent = new Intent(this, ShareActivity.class);
        // The "url" extra carries the case's image, and "subject_url" carries its H5 page.
        intent.putExtra("url", imgUrl);
        intent.putExtra("subject_url", subjectUrl);
        intent.putExtra("share_type", "h5");
        startActivity(intent);
    }

    /**
     * 功    能：添加移除收藏
     */
    final void toggleFavorite() {
        // A logged-out user is sent to login and no favorite request is made.
        if (UserSession.isLoggedIn(getApplicationContext())) {
            requestFavorite();
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * 功    能： 请求添加或移除收藏
     */
    private void requestFavorite() {
        // Runs on the shared executor; FavoriteStatusTask receives this activity to report back
        // through onFavoriteAdded or onFavoriteRemoved.
        TaskExecutor.getExecutor().execute(new FavoriteStatusTask(this));
    }

    /**
     * 功    能： 刷新收藏图标
     */
    private void refreshFavoriteIcon() {
        // The icon follows the local LikedCases record for subjectId, not any server state.
        if (LikedCases.isFavorite(getApplicationContext(), subjectId)) {
            headView.getRightOneBtn().setImageResource(R.mipmap.like);
        } else {
            headView.getRightOneBtn().setImageResource(R.mipmap.unlike);
        }
    }

    final void onFavoriteAdded(Boolean ok) {
        if (ok) {
            // The local record changes only on success. The icon is refreshed in both branches, so
            // it always matches what LikedCases holds.
            LikedCases.addFavorite(getApplicationContext(), subjectId);
            BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.add_love_photo_success));
        } else {
            BottomToast.showToast(getApplicationContext(), "收藏失败");
        }
        refreshFavoriteIcon();
    }

    final void onFavoriteRemoved(Boolean ok) {
        if (ok) {
            LikedCases.removeFavorite(getApplicationContext(), subjectId);
            BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.remove_love_photo_success));
        } else {
            BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.remove_love_photo_failed));
        }
        refreshFavoriteIcon();
    }

    /**
     * 功    能： 绑定数据
     */
    final void bindData() {
        // The list is shown and the spinner hidden before the null check, so a failed load shows
        // the empty view on top of an empty list.
        photoListView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        if (decorationCase != null) {
            // Unlike refreshFavoriteIcon, this check uses the id from the loaded case rather than
            // the id from the intent.
            if (LikedCases.isFavorite(getApplicationContext(), decorationCase.getId())) {
                headView.getRightOneBtn().setImageResource(R.mipmap.like);
            } else {
                headView.getRightOneBtn().setImageResource(R.mipmap.unlike);
            }
            // A blank subject leaves the title as the header layout defines it.
            if (StringUtils.isNotBlank(decorationCase.getSubject())) {
                titleView.setText(decorationCase.getSubject());
            }
            // With no designer object the whole designer row is hidden; otherwise the photo also
            // becomes clickable.
            if (decorationCase.getDesignerInfoObj() != null) {
                designerInfoLayout.setVisibility(View.VISIBLE);
                designerPhotoView.setImageURI(decorationCase.getDesignerInfoObj().getLogo());
                designerPhotoView.setOnClickListener(new DesignerClickListener(this));
                designerNameView.setText(decorationCase.getDesignerInfoObj().getName());
            } else {
                designerInfoLayout.setVisibility(View.GONE);
            }

            if (StringUtils.isNotBlank(decorationCase.getHousemap())) {
                houseMapLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(decorationCase.getHousemap(), houseMapView, new HeaderImageLoadingListener(this));

            } else {
                houseMapLayout.setVisibility(View.GONE);
            }
            if (StringUtils.isNotBlank(decorationCase.getDescription())) {
                subjectView.setVisibility(View.VISIBLE);
                subjectView.setText(decorationCase.getDescription());
            } else {
                subjectView.setVisibility(View.GONE);
            }

            // Photos are replaced only when the case has at least one. An empty or missing list
            // leaves whatever photos were already shown.
            if (decorationCase.getSubject_photo_list() != null && decorationCase.getSubject_photo_list().size() > 0) {
                photos.clear();
                photos.addAll(decorationCase.getSubject_photo_list());
                photoAdapter.notifyDataSetChanged();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            BottomToast.showToast(getApplicationContext(), getString(R.string.fetchResourceFailed));
        }
    }

    private void postLoad() {
        // View.post runs the refresh task on the UI thread's queue after onCreate returns, once
        // the title view is attached.
        headView.post(new DetailRefreshTask(this));
    }


    final void loadDetail() {
        TaskExecutor.getExecutor().execute(new DetailFetchTask(this));
    }

    private void readExtras() {
        // The handler and parameters are built here so they exist before postLoad schedules any
        // loading.
        handler = new DecorationDetailHandler(this);
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subjectId");
        requestParams = new RequestParams();
        requestParams.put("act", "subject_info");
        requestParams.put("subject_id", subjectId);
    }

    /**
     * Launch helper; the "subjectId" key must match the one read in readExtras.
     */
    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, DecorationDetailActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoration_detail);
        setStatusBar(R.color.color_white);
        // Order matters: readExtras sets subjectId and requestParams, initListView needs the
        // layout from setContentView, and postLoad needs headView from initHead.
        readExtras();
        initListView();
        postLoad();
        //添加友盟统计
        com.analytics.agent.AnalyticsAgent.onEvent(this, "caseDetailed");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start is paired with a page end in onPause under the same page name.
        com.analytics.agent.AnalyticsAgent.onPageStart("DecorationDetailActivity");
        com.analytics.agent.AnalyticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.analytics.agent.AnalyticsAgent.onPageEnd("DecorationDetailActivity");
        com.analytics.agent.AnalyticsAgent.onPause(this);
    }


}
