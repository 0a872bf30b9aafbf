/*
 * Hosts the four bottom tabs with one fragment per tab. Each fragment is created on first use and
 * added to main_content, and afterwards it is only hidden and shown, so it keeps its state while
 * another tab is in view. tabType (1 to 4) records the tab in view and currentFragment the
 * fragment shown. switchFragment, showGallery, showService and onClick each hide the current
 * fragment, show the target and redraw the tab bar and header. The activity also handles chat
 * events while registered with EMChatManager and location updates between onStart and onStop.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.JApplication;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.baiduMap.LocationHelper;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.BSCaseFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.gallery.BSGalleryFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.helper.SubjectPhotoPreloader;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.MineFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.service.ServiceFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.SharedPreferencesUtils;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.c.a.a.a.a_2;
import com.analytics.agent.AnalyticsAgent;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

public class MainActivity extends BaseActivity implements View.OnClickListener,EMEventListener {
	
	private HeadView headView;
	private RelativeLayout galleryTab ;
	private RelativeLayout caseTab;
	private RelativeLayout serviceTab;
	private RelativeLayout mineTab;
	private ImageView galleryIcon ;
	private ImageView caseIcon ;
	private ImageView serviceIcon ;
	private ImageView mineIcon ;
	private TextView galleryText ;
	private TextView caseText;
	private TextView serviceText ;
	private TextView mineText ;
	
	/**
	 * 当前显示的tab
	 */
	private int tabType ;
	private FragmentManager fragmentManager ;
	private BSCaseFragment caseFragment ;
	private BSGalleryFragment galleryFragment ;
	private ServiceFragment serviceFragment ;
	MineFragment mineFragment ;

	/**
	 * The fragment now shown. Each switch hides it first, so it must be set; initViews sets it
	 * through switchFragment before any click can arrive.
	 */
	Fragment currentFragment;
	
	LocationHelper locationHelper;
	private a_2 sdkHelper = null;
	/**
	 * Built once with this activity; added to the shared location helper in onStart and removed in
	 * onStop.
	 */
	private BDLocationListener locationListener = new MainLocationListener(this);
	
	SharedPreferencesUtils preferences;

	/**
	 * Sets the icon only when a drawable comes back for the id.
	 */
	private void setTabIcon(int imageResId,ImageView v){
		Drawable drawable = getResources().getDrawable(imageResId);
		if (drawable!=null) {
			v.setImageDrawable(drawable);
		}
	}
	
	/**
	 * Resets all four tabs to their normal icon and grey text, then marks the tab whose icon
	 * equals the argument with its selected icon and the accent colour. For example, caseIcon gets
	 * the gallery_selected image and caseText the accent colour; an icon that is none of the four
	 * leaves every tab normal.
	 */
	private void highlightTab(ImageView iconToHighlight){
		setTabIcon(R.mipmap.home_normal, galleryIcon);
		setTabIcon(R.mipmap.gallery_normal, caseIcon);
		setTabIcon(R.mipmap.service_normal, serviceIcon);
		setTabIcon(R.mipmap.mine_normal, mineIcon);
		galleryText.setTextColor(getResources().getColor(R.color.color_text_767676));
		caseText.setTextColor(getResources().getColor(R.color.color_text_767676));
		serviceText.setTextColor(getResources().getColor(R.color.color_text_767676));
		mineText.setTextColor(getResources().getColor(R.color.color_text_767676));
		if (iconToHighlight.equals(galleryIcon)) {
			setTabIcon(R.mipmap.home_selected, galleryIcon);
			galleryText.setTextColor(getResources().getColor(R.color.color_ed5d36));
		}
		if (iconToHighlight.equals(caseIcon)) {
			setTabIcon(R.mipmap.gallery_selected,caseIcon);
			caseText.setTextColor(getResources().getColor(R.color.color_ed5d36));
		}
		if (iconToHighlight.equals(serviceIcon)) {
			setTabIcon(R.mipmap.service_selected, serviceIcon);
			serviceText.setTextColor(getResources().getColor(R.color.color_ed5d36));
		}
		if (iconToHighlight.equals(mineIcon)) {
			setTabIcon(R.mipmap.mine_selected, mineIcon);
			mineText.setTextColor(getResources().getColor(R.color.color_ed5d36));
		}
	}
	
		/**
	 * 改变标题栏的显示/隐藏
	 */
	private void setHeaderVisible(boolean visible){
		// The status bar colour switches together with the header: the header colour when visible,
		// the notification-bar colour when hidden.
		if (visible) {
			setStatusBar(R.color.color_headbackground);
			getHeadView().setVisibility(View.VISIBLE);
		} else {
			setStatusBar(R.color.color_notification_bar);
			getHeadView().setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		LogUtil.info(TAG, "initViews(), mTabType="+tabType);
		headView = (HeadView)findViewById(R.id.head_view);
		fragmentManager = getSupportFragmentManager();
		galleryTab = (RelativeLayout) findViewById(R.id.main_gallery);
		caseTab = (RelativeLayout) findViewById(R.id.main_case);
		serviceTab = (RelativeLayout) findViewById(R.id.main_service);
		mineTab= (RelativeLayout) findViewById(R.id.main_mine);
		galleryIcon = (ImageView) findViewById(R.id.main_footer_btn_gallery);
		caseIcon = (ImageView) findViewById(R.id.main_footer_btn_case);
		serviceIcon = (ImageView) findViewById(R.id.main_footer_btn_service);
		mineIcon = (ImageView) findViewById(R.id.main_footer_btn_mine);
		galleryText = (TextView)findViewById(R.id.main_gallery_text);
		caseText = (TextView)findViewById(R.id.main_case_text);
		serviceText = (TextView)findViewById(R.id.main_service_text);
		mineText =(TextView)findViewById(R.id.main_mine_text);
		galleryTab.setOnClickListener(this);
		caseTab.setOnClickListener(this);
		serviceTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
		// Called last, after every view is bound, because it shows the fragment for tabType and
		// highlights the matching tab.
		switchFragment();
	}
	/**独立于onClick的fragment切换*/
	private void switchFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		ImageView tabIcon = galleryIcon;
		// currentFragment is null on the first call from initViews, so nothing is hidden then; on
		// restore it holds the fragment that onCreate already showed.
		if(currentFragment != null) {
			transaction.hide(currentFragment);
		}
		// Mapping: 1 shows caseFragment and marks galleryIcon, 2 shows galleryFragment and marks
		// caseIcon, 3 shows the service tab and 4 the mine tab. Fragments get a tag only when
		// added on this path; the click paths add them without one.
		switch (tabType) {
		// Cases 1 to 3 leave the header as it is; only case 4 changes it.
		case 1:
			if (caseFragment == null) {
				caseFragment = new BSCaseFragment();
				transaction.add(R.id.main_content, caseFragment,"homePageFragment");
			}
			currentFragment = caseFragment;
			tabIcon = galleryIcon;
			break;
		case 2:
			if (galleryFragment == null) {
				galleryFragment = new BSGalleryFragment();
				transaction.add(R.id.main_content, galleryFragment,"caseFragment");
			}		
			currentFragment = galleryFragment;
			tabIcon = caseIcon;
			break;
		case 3:
			if (serviceFragment == null) {
				serviceFragment = new ServiceFragment();
				transaction.add(R.id.main_content, serviceFragment,"serviceFragment");
			}		
			currentFragment = serviceFragment;
			tabIcon = serviceIcon;
			break;
		case 4:
		  //【"我的"】标题栏隐藏
			setHeaderVisible(false);
			if (mineFragment == null) {
				mineFragment = new MineFragment();
				transaction.add(R.id.main_content, mineFragment,"mineFragment");
			}
			currentFragment = mineFragment;
			tabIcon = mineIcon;
			break;

		default:
			break;
		}
		transaction.show(currentFragment);
		transaction.commit();
		highlightTab(tabIcon);
	}
	
	private void readTabType(){
		 // Without a TAB_TYPE extra the activity opens on tab 1.
		 tabType = this.getIntent().getIntExtra("TAB_TYPE", 1);
	}

	
	
    private void refreshMessages() {
        // runOnUiThread runs the refresh at once when already on the UI thread and posts it
        // otherwise, so this may be called from any thread.
        runOnUiThread(new MineRefreshTask(this));
    }

	public HeadView getHeadView(){
		return headView;
	}
	/** 切换至图库tab*/
	public void showGallery(){
		// Does what tapping main_case does and likewise relies on currentFragment being set.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(currentFragment);
		if (galleryFragment == null) {
			galleryFragment = new BSGalleryFragment();
			transaction.add(R.id.main_content,galleryFragment);
		}
		tabType = 2;
		currentFragment = galleryFragment;
		highlightTab(caseIcon);
		setHeaderVisible(true);
		ScreenUtils.onTabChanged(this);
		transaction.show(currentFragment);
		transaction.commit();
	}
	
    public void showService() {
		// Works like tapping main_service, and also calls selectTab(0) on the service fragment
		// before the transaction that may add it is committed.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(currentFragment);
		if (serviceFragment == null) {
			serviceFragment = new ServiceFragment();
			transaction.add(R.id.main_content,serviceFragment);
		}
		tabType = 3;
		currentFragment = serviceFragment;
		serviceFragment.selectTab(0);
		highlightTab(serviceIcon);
		setHeaderVisible(true);
		ScreenUtils.onTabChanged(this);
		transaction.show(currentFragment);
		transaction.commit();
	}
	
	@Override
	public void onClick(View v) {
		/**
		 * 要显示哪个tab由tabType决定
		 */
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hides the current fragment first; the matching case then adds the target on first use
		// and records it as current.
		transaction.hide(currentFragment);
		
		LogUtil.info(TAG, "onClick,id="+v.getId());
		// The header is shown first so that every tab but mine ends up with it visible; the mine
		// case hides it again.
		setHeaderVisible(true);
		switch (v.getId()) {
		case R.id.main_gallery:
			if (caseFragment == null) {
				caseFragment = new BSCaseFragment();
				transaction.add(R.id.main_content,caseFragment);
			}
			tabType = 1;
			currentFragment = caseFragment;
			highlightTab(galleryIcon);
			break;
		case R.id.main_case:
			if (galleryFragment == null) {
				galleryFragment = new BSGalleryFragment();
				transaction.add(R.id.main_content,galleryFragment);
			}
			tabType = 2;
			currentFragment = galleryFragment;
			
			highlightTab(caseIcon);
			break;
		case R.id.main_service:
			if (serviceFragment == null) {
				serviceFragment = new ServiceFragment();
				transaction.add(R.id.main_content,serviceFragment);
			}
			tabType = 3;
			currentFragment = serviceFragment;
			highlightTab(serviceIcon);
			break;
		case R.id.main_mine:
		  //【"我的"】标题栏隐藏
			setHeaderVisible(false);
			if (mineFragment == null) {
				mineFragment = new MineFragment();
				transaction.add(R.id.main_content,mineFragment);
			}
			tabType = 4;
			currentFragment = mineFragment;
			highlightTab(mineIcon);
			break;

		default:
			break;
		}
		// Runs for every click, including ids that match no case; then the same fragment is hidden
		// and shown again in one transaction.
		ScreenUtils.onTabChanged(this);
		transaction.show(currentFragment);
		transaction.commit();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		super.setStatusBar(R.color.color_headbackground);
		preferences = new SharedPreferencesUtils(this, "location");
		readTabType();
		initViews();
		sdkHelper = new a_2();
		new SubjectPhotoPreloader(this);
	}
	
	@Override
	public void onEvent(EMNotifierEvent event) {
		// A new message goes to the chat message handler first and then triggers a refresh;
		// offline messages and conversation-list changes only refresh. Other events are ignored.
		switch (event.getEvent()) {
        case EventNewMessage: {
            EMMessage message = (EMMessage) event.getData();
            ChatCenter.getInstance().getMessageHandler().onNewMsg(message);
            refreshMessages();
            break;
        }
        case EventOfflineMessage: {
            refreshMessages();
            break;
        }
        case EventConversationListChanged: {
            refreshMessages();
            break;
        }
        default:
            break;
		}
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		// Reads the tab saved under position and switches to it; onCreate has already shown the
		// tab named in the Intent by this point.
		tabType = outState.getInt("position");
		switchFragment();
		super.onRestoreInstanceState(outState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		// Registered here for three event types and unregistered in onStop, so events can still
		// arrive while the activity is paused.
		EMChatManager.getInstance().registerEventListener(this,
	                new EMNotifierEvent.Event[] {  EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage, EMNotifierEvent.Event.EventConversationListChanged });
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores tabType under position, the key onRestoreInstanceState reads.
		outState.putInt("position", tabType);
	}

	@Override
	protected void onStart() {
		super.onStart();
		JApplication application = (JApplication)getApplication();
		// The location helper belongs to the application; this activity only adds and removes its
		// own listener.
		locationHelper = application.locationHelper;
		locationHelper.addListener(locationListener );
		// 根据启动来源选择定位参数
		int from = getIntent().getIntExtra("from", 0);
		// A from value of 0, the default, selects the default option, 1 reapplies the helper's
		// current option, and any other value leaves the option as it was before start.
		if (from == 0) {
			locationHelper.setOption(locationHelper.getDefaultOption());
		} else if (from == 1) {
			locationHelper.setOption(locationHelper.getOption());
		}
		locationHelper.start();
	}

	@Override
	protected void onStop() {
		// Undoes onStart in reverse order, then drops the chat listener added in onResume.
		locationHelper.stop();
		locationHelper.removeListener(locationListener );
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onStop();
	} 

	
	
}
