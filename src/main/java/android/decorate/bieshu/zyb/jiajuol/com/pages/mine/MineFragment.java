/*
 * Shows the signed-in user's avatar and name above a ViewPager of three child fragments, which
 * three tab labels switch between. onViewCreated wires the views, listeners and pages. onResume
 * registers the chat event listener, starts page analytics and reloads the user info, and onPause
 * undoes the listener and the analytics. refreshUserInfo also logs into chat when a network is
 * present and schedules AvatarCaptureTask 2000 ms later, while uploadAvatar runs AvatarUploadTask
 * on a new thread. Helper classes in this package receive the fragment and can use its
 * package-visible fields, postUpdate, updateTabColors and uploadAvatarFor.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.UserInfo;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ui.ConversationListFragment;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.chat.EMChatManager;
import com.easemob.util.NetUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Description: 我的页面
 */
public class MineFragment extends Fragment {
    private static final String TAG = MineFragment.class.getSimpleName();

    SimpleDraweeView logoView;
    private ImageView settingsView;
    private TextView nameView;
    ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    ConversationListFragment conversationFragment;
    private MineLikePhotosFragment likePhotosFragment;
    private MineLikeCaseFragment likeCaseFragment;
    TextView chatTab;
    TextView likePhotoTab;
    TextView likeCaseTab;
    private boolean loaded = false;

    /**
     * Built once with this fragment, and registered with EMChatManager only between onResume and
     * onPause.
     */
    EMEventListener eventListener = new MessageEventListener(this);

    // Gives the package's helper classes access to the private uploadAvatar.
    static void uploadAvatarFor(MineFragment fragment, byte[] image) {
        fragment.uploadAvatar(image);
    }

    private void initViews(View v) {
        settingsView = (ImageView) v.findViewById(R.id.settings);
        settingsView.setOnClickListener(new SettingsClickListener(this));

        nameView = (TextView) v.findViewById(R.id.mine_name);

        logoView = (SimpleDraweeView) v.findViewById(R.id.mine_logo);
        logoView.setOnClickListener(new UserInfoEntryClickListener(this));

        chatTab = (TextView) v.findViewById(R.id.tv_mine_chat);
        likePhotoTab = (TextView) v.findViewById(R.id.tv_mine_like_photo);
        likeCaseTab = (TextView) v.findViewById(R.id.tv_mine_like_cases);
        // Each tab has its own listener class, and each is given this fragment.
        chatTab.setOnClickListener(new FirstTabClickListener(this));
        likePhotoTab.setOnClickListener(new SecondTabClickListener(this));
        likeCaseTab.setOnClickListener(new ThirdTabClickListener(this));

        // The pages are added in the same order as the tab listeners above are wired: the
        // conversation list, then liked photos, then liked cases.
        conversationFragment = new ConversationListFragment();
        likePhotosFragment = new MineLikePhotosFragment();
        likeCaseFragment = new MineLikeCaseFragment();
        fragments.add(conversationFragment);
        fragments.add(likePhotosFragment);
        fragments.add(likeCaseFragment);

        viewPager = (ViewPager) v.findViewById(R.id.id_viewpager);
        // getChildFragmentManager is used because the pages are nested inside this fragment, so
        // their lifecycle follows this fragment rather than the activity.
        pagerAdapter = new TabPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void uploadAvatar(byte[] image) {
        // A new thread is started on every call, so the caller is not blocked by the work in
        // AvatarUploadTask.
        new Thread(new AvatarUploadTask(this, image)).start();
    }

    /**
     * Gives all three tab labels the same color resource, so after this call no tab stands out
     * from the others.
     */
    final void updateTabColors() {
        chatTab.setTextColor(getResources().getColor(R.color.color_text_767676));
        likePhotoTab.setTextColor(getResources().getColor(R.color.color_text_767676));
        likeCaseTab.setTextColor(getResources().getColor(R.color.color_text_767676));
    }

    private void refreshUserInfo() {
        // A null UserInfo means no one is signed in, and the else branch clears the avatar and
        // shows the login prompt.
        UserInfo info = UserSession.getUserInfo(getContext());
        if (info != null) {
            logoView.setDrawingCacheEnabled(true);
            logoView.setImageURI(Uri.parse(info.getImgfile()));
            nameView.setText(info.getUsername());

            // Without a network the chat login is skipped; because onResume calls this method, the
            // login is tried again on the next resume.
            if (NetUtils.hasNetwork(getActivity())) {
                UserService userService = new UserService(getContext());
                userService.loginIm(info);
            }
            // The no-argument Handler binds to the calling thread's Looper. Called from onResume,
            // that is the main thread, so the task runs there 2000 ms later even if the fragment
            // has been paused by then.
            new Handler().postDelayed(new AvatarCaptureTask(this), 2000);
        } else {
            logoView.setImageURI((Uri) null);
            nameView.setText(getString(R.string.login_text));
        }
    }

    /**
     * getActivity() is dereferenced, so the fragment must be attached; the caller may be on any
     * thread, because RefreshTask is run on the UI thread.
     */
    final void postUpdate() {
        getActivity().runOnUiThread(new RefreshTask(this));
    }

    public void refresh() {
        postUpdate();
    }

    /**
     * Encodes the whole bitmap as PNG into memory; PNG is lossless, so the quality argument of 100
     * has no effect on the output.
     */
    public byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.log(TAG, "onHiddenChanged");
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here balances the registration in onResume, so a pause and resume cycle
        // never leaves the listener registered twice.
        EMChatManager.getInstance().unregisterEventListener(eventListener);
        com.analytics.agent.AnalyticsAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.log(TAG, "onResume");
        EMChatManager.getInstance().registerEventListener(eventListener);
        com.analytics.agent.AnalyticsAgent.onPageStart("MineFragment");
        refreshUserInfo();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.log(TAG, "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here, before onResume, which needs logoView and nameView to be set.
        initViews(view);
    }

}
