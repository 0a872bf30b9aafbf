/*
 * Shows a designer's profile with photo, name, description, a case count and a list of their
 * cases, plus a way to start a chat. onCreate runs readExtras (designer id and name, the handler,
 * and designer_info request parameters), then initViews, then postLoad, which posts
 * DesignerDetailRefreshTask on the count view. loadDetail runs DesignerDetailLoadTask on the
 * shared executor, and bindData fills the views from the package-visible designerInfo. Tapping the
 * photo or the chat button opens ChatActivity for a logged-in user, or the login screen otherwise.
 * onPause captures the photo view as PNG bytes and passes them to DesignerDetailUploadTask on a
 * new thread.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ui.ChatActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.DesignerSubjectAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 功    能：设计师主页界面.
 */
public class DesignerDetailActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * 设计师id.
     */
    String designerId;

    /**
     * 设计师name.
     */
    String designerName;





    /**
     * TitleLayout.
     */
    private HeadView headView;

    /**
     * 设计师照片.
     */
    private SimpleDraweeView photoView;

    /**
     * 设计师name.
     */
    private TextView nameView;

    /**
     * 设计师description.
     */
    private TextView descriptionView;


    /**
     * ListView.
     */
    private ListView subjectListView;

    /**
     * 设计师案例数量.
     */
    private TextView headerCountView;

    /**
     * ListViewItemAdapter.
     */
    private DesignerSubjectAdapter subjectAdapter;

    /**
     * 与设计师聊天.
     */
    private TextView chatButton;

    /**
     * DesignerDetailHandler.
     */
    DesignerDetailHandler handler;

    /**
     * requestParams.
     */
    RequestParams requestParams;

    /**
     * DesignerInfo.
     */
    DesignerInfo designerInfo;

    /**
     * List<Subject>.
     */
    private List<Subject> subjects = new ArrayList<>();

    /**
     * mScrollView.
     */
    private ScrollView scrollContainer;

    /**
     * ProgressBar.
     */
    private ProgressBar loadingBar;

    private void postLoad() {
        // Posting to a view queues the refresh task on the UI thread, so it runs after onCreate
        // has finished wiring the views.
        headerCountView.post(new DesignerDetailRefreshTask(this));
    }

    /**
     * Launch helper; the "DesignerId" and "DesignerName" keys must match those read in readExtras.
     */
    public static void start(Context context, String designerId, String designerName) {
        Intent intent = new Intent(context, DesignerDetailActivity.class);
        intent.putExtra("DesignerId", designerId);
        intent.putExtra("DesignerName", designerName);
        context.startActivity(intent);
    }

    private void saveDesignerPhoto(byte[] bitmapData) {
        // Runs on its own new Thread rather than the shared executor used by loadDetail.
        new Thread(new DesignerDetailUploadTask(this, bitmapData)).start();
    }


    private void initViews() {
        initHead();
        scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        photoView = (SimpleDraweeView) findViewById(R.id.designer_photo);
        nameView = (TextView) findViewById(R.id.designer_name);
        descriptionView = (TextView) findViewById(R.id.designer_description);
        headerCountView = (TextView) findViewById(R.id.header);
        chatButton = (TextView) findViewById(R.id.chat_to);
        subjectListView = (ListView) findViewById(R.id.designer_subject_listview);
        // The adapter holds the subjects list itself, so bindData refills that list in place
        // instead of replacing it.
        subjectAdapter = new DesignerSubjectAdapter(this, subjects);
        subjectListView.setAdapter(subjectAdapter);
        // The photo and the chat button share one onClick case, so both lead to the same chat
        // flow.
        photoView.setOnClickListener(this);
        chatButton.setOnClickListener(this);
    }
    /**
     * Builds the handler and parameters used by loadDetail. onCreate runs it before initViews and
     * postLoad.
     */
    private void readExtras() {
        handler = new DesignerDetailHandler(this);
        Intent intent = getIntent();
        designerId = intent.getStringExtra("DesignerId");
        designerName = intent.getStringExtra("DesignerName");
        requestParams = new RequestParams();
        requestParams.put("act", "designer_info");
        requestParams.put("id", designerId);
        // The request always sends the fixed value "1.0.0" for "v".
        requestParams.put("v", "1.0.0");
    }


    /**
     * 功    能： 初始化标题栏
     */
    private void initHead() {
        LogUtil.debug(TAG, "initHead");
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_white);
        // Only the back button is shown; DesignerDetailCloseListener receives this activity.
        headView.setLeftBtn(R.mipmap.back_gray, new DesignerDetailCloseListener(DesignerDetailActivity.this));
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }


    /**
     * 功    能： 绑定数据
     */
    final void bindData() {
        // The spinner is hidden in both outcomes; on failure the scroll container becomes
        // INVISIBLE, so it still keeps its layout space.
        loadingBar.setVisibility(View.GONE);
        if (designerInfo != null) {
            scrollContainer.setVisibility(View.VISIBLE);
            // A blank logo leaves the photo view as it was rather than clearing it.
            if (StringUtils.isNotBlank(designerInfo.getLogo())) {
                photoView.setImageURI(Uri.parse(designerInfo.getLogo()));
            }
            if (StringUtils.isNotBlank(designerInfo.getName())) {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(designerInfo.getName());
            } else {
                nameView.setVisibility(View.GONE);
            }
            // The description is checked only for null, so an empty string still shows an empty
            // text view, whereas the name uses isNotBlank.
            if (designerInfo.getDescription() != null) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(designerInfo.getDescription());
            } else {
                descriptionView.setVisibility(View.GONE);
            }
            if (designerInfo.getSubject_list() != null && designerInfo.getSubject_list().size() > 0) {
                subjectListView.setVisibility(View.VISIBLE);
                subjects.clear();
                subjects.addAll(designerInfo.getSubject_list());
                headerCountView.setVisibility(View.VISIBLE);
                // The subject_count format string receives the list size; for example, three cases
                // format it with 3.
                headerCountView.setText(String.format(getString(R.string.subject_count), subjects.size()));
                subjectAdapter.notifyDataSetChanged();
                // Requests a redraw of the list after the adapter has been notified of the new
                // data.
                subjectListView.postInvalidate();
            } else {
                headerCountView.setVisibility(View.GONE);
                subjectListView.setVisibility(View.GONE);
            }
        } else {
            scrollContainer.setVisibility(View.INVISIBLE);
            BottomToast.showToast(getApplicationContext(), getString(R.string.fetchResourceFailed));
        }
    }


    final void loadDetail() {
        TaskExecutor.getExecutor().execute(new DesignerDetailLoadTask(this));
    }


    /**
     * 将图片压缩为PNG字节数组.
     *
     * @param bmp  bmp
     * @return byte[]
     */
    public byte[] compressToPng(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality argument of 100 for this format.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapdata = baos.toByteArray();
        return bitmapdata;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.designer_photo:
            case R.id.chat_to:
                // A blank designer id makes the tap do nothing; a missing user session sends the
                // user to login first.
                if (StringUtils.isNotBlank(designerId)) {
                    if (UserSession.getUserInfo(this) == null) {
                        LoginActivity.start(this);
                    } else {
                        //添加友盟统计
                        com.analytics.agent.AnalyticsAgent.onEvent(this, "chat");
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", designerId);
                        intent.putExtra("nickName", designerName);
                        // The logo is read from designerInfo, the profile loaded by loadDetail.
                        intent.putExtra("designerImg", designerInfo.getLogo());
                        startActivity(intent);

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_detail);
        setStatusBar(R.color.color_white);
        readExtras();
        initViews();
        postLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.analytics.agent.AnalyticsAgent.onPageStart("DesignerDetailActivity");
        com.analytics.agent.AnalyticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.analytics.agent.AnalyticsAgent.onPageEnd("DesignerDetailActivity");
        com.analytics.agent.AnalyticsAgent.onPause(this);
        // The drawing cache must be enabled before getDrawingCache can return a bitmap of the
        // photo view as currently drawn.
        photoView.setDrawingCacheEnabled(true);
        byte[] bitmapData = compressToPng(Bitmap.createBitmap(photoView.getDrawingCache()));
        // PNG encoding happens on the UI thread during onPause, and only the hand-off to the
        // upload task runs on another thread.
        saveDesignerPhoto(bitmapData);
    }
}
