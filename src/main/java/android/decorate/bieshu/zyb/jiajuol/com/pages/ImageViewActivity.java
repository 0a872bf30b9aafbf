/*
 * Shows a swipeable full-screen gallery for a list of photos and lets the user favourite, share or
 * open subject info for the photo in view. A caller uses one of the two static starters. They
 * write the list to PhotoStore and put the start index and source flags in the Intent. onCreate
 * then reads these back in initData, binds the views in initViews and fills the pager in
 * showPhotos, in that order. Button and page events go to listener objects built with this
 * activity. Favourite toggling is handed to TaskExecutor as a FavoriteToggleTask, and
 * onAddLoveResult or onRemoveLoveResult then update the stored set and the icon.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoPagerAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.share.ShareActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.photoView.HackyViewPager;
import android.decorate.bieshu.zyb.jiajuol.com.util.LovedPhotos;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.PhotoStore;
import android.decorate.bieshu.zyb.jiajuol.com.util.TaskExecutor;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Full-screen pager over a photo list that is handed over through PhotoStore rather than in the
 * Intent. Every action here reads photos.get(currentPosition), so currentPosition must stay within
 * 0..size-1. Favourite results carry the position they were asked for.
 */
public class ImageViewActivity extends BaseActivity {
	/**
	 * Loaded from PhotoStore in initData; when it is null or empty, showPhotos returns before
	 * anything is bound.
	 */
	List<Photo> photos;
	/**
	 * Index of the photo in view, read from the current_position extra; it stays 0 when the Intent
	 * carries no extras.
	 */
	int currentPosition;
	int lastScrollState;
	ImageViewHandler handler;
	/**
	 * True while the title and footer bars are on screen; toggleBars reads it to choose hide or
	 * show and then flips it.
	 */
	private boolean showControl = true;
	/**
	 * Set to true only by startFromSubjectDetail; initViews uses it to choose between showing the
	 * page counter (true) and the subject-info button (false).
	 */
	private boolean isFromSubjectDetailPage = false;
	/**
	 * Holds the isfrom extra. When extras exist but have no isfrom key, Bundle.getString returns
	 * null, so after a start through startFromSubjectDetail this is null rather than empty.
	 */
	String isfrom = ""; 
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        setStatusBar(R.color.color_black);
        // initData must come first because initViews reads isFromSubjectDetailPage, and showPhotos
        // needs both the loaded list and the bound views.
        initData();
        initViews();
        showPhotos();
    }

    HackyViewPager mViewPager;

	TextView pagerFrom;
	
	private RelativeLayout title;//标题栏
	private RelativeLayout mFreeDesignLayout;
	TextView titleText;
	private ImageView shareImage;
	ImageView loveImage;
	ImageView subjectDetail;
	private LinearLayout mImageFooterLayout;


    private static String TAG_OF_THIS_PAGE = "VIEW_IMAGES";
    /**
     * Binds the views and gives each clickable one a listener built with this activity; it must
     * run before showPhotos, which writes into pagerFrom, titleText, loveImage and subjectDetail.
     */
    private void initViews() {
		handler = new ImageViewHandler(this);
        mViewPager =  (HackyViewPager)this.findViewById(R.id.image_turn_show_view_pager);
        title = (RelativeLayout) findViewById(R.id.image_turn_show_layout_header);
        mImageFooterLayout = (LinearLayout) findViewById(R.id.image_turn_show_layout_footer);
        pagerFrom = (TextView)this.findViewById(R.id.image_turn_show_tv_page);
        subjectDetail =(ImageView)this.findViewById(R.id.image_subject_info);
        // Only one of the two is made visible here. The page counter is shown in the
        // subject-detail flow, the subject-info button otherwise. showPhotos later sets the button
        // again from the current photo's subject info.
        if(this.isFromSubjectDetailPage){
        	pagerFrom.setVisibility(View.VISIBLE);
        }else{
        	subjectDetail.setVisibility(View.VISIBLE);
        }
        
        ImageView backBtn =(ImageView)this.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new ImageBackListener(this));
        titleText = (TextView)this.findViewById(R.id.img_title);
        shareImage =(ImageView)this.findViewById(R.id.share_image);
        shareImage.setOnClickListener(new ImageShareListener(this));
        
        loveImage =(ImageView)this.findViewById(R.id.img_love);
        loveImage.setOnClickListener(new ImageLoveListener(this));
        mFreeDesignLayout=(RelativeLayout) findViewById(R.id.rl_free_design);
        mFreeDesignLayout.setOnClickListener(new ApplyDesignListener(this));
    }

	/**
	 * Saves the list to PhotoStore before starting, so the new activity reads it back in initData;
	 * only the index, the subject-detail flag (false here) and isfrom travel in the Intent.
	 * photoPosition must be a valid index into photos.
	 */
	public static void startAtPosition(Context context, List<Photo> photos, int photoPosition,String isfrom) {
		Intent intent = new Intent();
		intent.setClass(context, ImageViewActivity.class);
		PhotoStore.savePhotos(context, photos);
		 intent.putExtra("current_position", photoPosition);
		 intent.putExtra("isFromSubjectDetailPage", false);
		 intent.putExtra("isfrom", isfrom);
		 context.startActivity(intent);
	}

	//firstPhoto 放在列表最前面
	public static void startFromSubjectDetail(Context context, List<Photo> photos, Photo firstPhoto, int photoPosition) {
		// Builds a new list with firstPhoto at index 0 and the others after it, so index i of
		// photos lands at i+1; for example, three photos give four entries. photoPosition is
		// stored unchanged and so counts firstPhoto, meaning 0 opens on it. A null photos leaves
		// firstPhoto alone in the list.
		List<Photo> allPhotos = new ArrayList<Photo>();
		allPhotos.add(firstPhoto);
		if (photos != null) {
			allPhotos.addAll(photos);
		}
		Intent intent = new Intent();
		intent.setClass(context, ImageViewActivity.class);
		PhotoStore.savePhotos(context, allPhotos);
		 intent.putExtra("current_position", photoPosition);
		 intent.putExtra("isFromSubjectDetailPage", true);
		 context.startActivity(intent);
	}

    /**
     * With no extras the position stays 0 and both flags keep their defaults; the list is read
     * from PhotoStore either way, through the application context.
     */
    private void initData() {
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            currentPosition = b.getInt("current_position", 0);
            isFromSubjectDetailPage = b.getBoolean("isFromSubjectDetailPage",false);
            isfrom = b.getString("isfrom");
        }
        photos = PhotoStore.loadPhotos(getApplication());
    }


    private void showPhotos(){
        // An empty or missing list returns here, leaving the pager without an adapter and the
        // share button as inflated.
        if(photos==null||photos.size()==0){
            return;
        }
    	titleText.setText(photos.get(currentPosition).getDes());
    	shareImage.setVisibility(View.VISIBLE);
    	// The counter is 1-based and is first written for the first page; the block below rewrites
    	// it when the pager starts elsewhere.
    	pagerFrom.setText(1+"/"+photos.size());
    	if (LovedPhotos.isLovedPhoto(getApplicationContext(), photos.get(currentPosition).getId())) {
    		
    		loveImage.setImageResource(R.mipmap.like);
    	}else{
    		loveImage.setImageResource(R.mipmap.unlike2);
    	}
    	//没有id的图片不能收藏
    	if (StringUtils.isBlank(photos.get(currentPosition).getId())) {
    		// A photo with a blank id cannot be favourited, so the button is disabled and set to
    		// the unliked icon whatever LovedPhotos said just above.
    		loveImage.setEnabled(false);
    		loveImage.setImageResource(R.mipmap.unlike2);
    	}else{
    		loveImage.setEnabled(true);
    	}
    	// The subject-info button is shown only when the current photo carries a subject info
    	// object, replacing the visibility set in initViews.
    	if(photos.get(currentPosition).getSubjectInfoObj()!=null){
    		subjectDetail.setVisibility(View.VISIBLE);
    	}else{
    		subjectDetail.setVisibility(View.GONE);
    	}
    	subjectDetail.setOnClickListener(new SubjectDetailListener(this));
        // The adapter gets the whole list, and the pager opens on page 0 until setCurrentItem
        // moves it.
        mViewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), this, photos));
        // For example, position 3 in a list of 10 moves the pager to the fourth page and sets the
        // counter to 4/10.
        if (currentPosition > 0) {
		    mViewPager.setCurrentItem(currentPosition);
		    pagerFrom.setText(currentPosition+1+"/"+photos.size());
        }
        
        // Attached after the initial jump, so that jump is not reported to this page listener.
        mViewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }
    
    
    /**
     * Chooses the success or failure toast; the Boolean is unboxed, so it must not be null.
     */
    final void showSaveResult(Boolean success){
    	if (success) {
			BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.save_image_success));
		}else{
			BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.save_image_false));
		}
    }
    
    
    
    /**
     * The stored favourite set changes only on success, and the icon is redrawn either way. position
     * is the photo the request was made for, which may no longer be the one shown.
     */
    final void onAddLoveResult(Boolean success, int position){
    	if (success) {
    		LovedPhotos.addLovedPhoto(getApplicationContext(), photos.get(position).getId());
    		BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.add_love_photo_success));
		}else{
			BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.add_love_photo_failed));
		}
    	refreshLoveIcon();
    }
    
    
    
    /**
     * Works like onAddLoveResult. The id at position is removed from the stored set only on
     * success, and the icon is then redrawn for currentPosition.
     */
    final void onRemoveLoveResult(Boolean success, int position){
    	if (success) {
    		LovedPhotos.removeLovedPhoto(getApplicationContext(), photos.get(position).getId());
    		BottomToast.showToast(getApplicationContext(),getResources().getString(R.string.remove_love_photo_success));
		}else{
			BottomToast.showToast(getApplicationContext(), getResources().getString(R.string.remove_love_photo_failed));
		}
    	refreshLoveIcon();
    }

    /**
     * Without a logged-in session nothing is toggled; the login screen opens and the user has to
     * tap again afterwards.
     */
    final void toggleFavoriteOrLogin(){
		if (UserSession.isLoggedIn(getApplicationContext())) {
				toggleFavorite();
		} else {
			LoginActivity.start(ImageViewActivity.this);
		}
    }
    

    
    private void toggleFavorite() {
    	// The toggle is submitted to TaskExecutor's executor rather than run inline, with a task
    	// that holds this activity.
    	TaskExecutor.getExecutor().execute(new FavoriteToggleTask(this));
    }
    
    
    /**
     * Logs a share event, then opens ShareActivity with the large-image URL of the photo in view,
     * an empty subject URL and the type img.
     */
    final void share() {
		AnalyticsAgent.onEvent(this, "share");
		Intent intent = new Intent(ImageViewActivity.this, ShareActivity.class);
		intent.putExtra("url", photos.get(currentPosition).getBimgfile());
		intent.putExtra("subject_url", "");
		intent.putExtra("share_type", "img");
		startActivity(intent);
	}

    @Override
    protected void onResume() {
		super.onResume();
		// The page start here pairs with the page end in onPause under the same page name.
		AnalyticsAgent.onPageStart("ImageViewActivity");
		AnalyticsAgent.onResume(this);
    }
	
    @Override
    protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd("ImageViewActivity");
		AnalyticsAgent.onPause(this);
    }
    
    
    /**
     * Each call flips the title and footer bars between shown and hidden with slide animations;
     * onPhotoTap calls it once per tap.
     */
    private void toggleBars() {
        // The arguments are fromX, toX, fromY, toY as fractions of the view's own height. For
        // example, this one moves from 1.0 to 0, sliding in from one height below.
        TranslateAnimation bottomAnimationShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
        		0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,1.0f,
        		TranslateAnimation.RELATIVE_TO_SELF,0.0f);
        // The bottom bar slides in on a decelerating curve over 250 ms and out on an accelerating
        // one over 200 ms; the top bar pairs these the other way round.
        bottomAnimationShow.setInterpolator(new DecelerateInterpolator(1.0f));
        bottomAnimationShow.setDuration(250);
        // Fill-after keeps each bar at its end offset once the animation finishes instead of
        // snapping back.
        bottomAnimationShow.setFillAfter(true);

        TranslateAnimation bottomAnimationHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
        		0.0f,TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f,
        		TranslateAnimation.RELATIVE_TO_SELF,1.0f);
        bottomAnimationHide.setInterpolator(new AccelerateInterpolator(1.0f));
        bottomAnimationHide.setDuration(200);
        bottomAnimationHide.setFillAfter(true);

        TranslateAnimation topAnimationShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
        		0.0f,TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,-1.0f,
        		TranslateAnimation.RELATIVE_TO_SELF,0.0f);
        topAnimationShow.setInterpolator(new AccelerateInterpolator(1.0f));
        topAnimationShow.setDuration(200);
        topAnimationShow.setFillAfter(true);

        TranslateAnimation topAnimationHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
        		0.0f,TranslateAnimation.RELATIVE_TO_SELF,0.0f, TranslateAnimation.RELATIVE_TO_SELF,0.0f,
        		TranslateAnimation.RELATIVE_TO_SELF,-1.0f);
        topAnimationHide.setInterpolator(new DecelerateInterpolator(1.0f));
        topAnimationHide.setDuration(250);
        topAnimationHide.setFillAfter(true);

        // The title moves from 0 to -1 height (up and out) and the footer from 0 to 1 (down and
        // out), and both are then GONE; the other branch slides them back in and makes them VISIBLE.
        if (showControl) {
            title.setVisibility(View.GONE);
        	mImageFooterLayout.setVisibility(View.GONE);
            title.startAnimation(topAnimationHide);
            mImageFooterLayout.startAnimation(bottomAnimationHide);
        } else {
            title.startAnimation(topAnimationShow);
            mImageFooterLayout.startAnimation(bottomAnimationShow);
            title.setVisibility(View.VISIBLE);
            mImageFooterLayout.setVisibility(View.VISIBLE);
        }
        
        
        // Flipped last, so the next tap takes the other branch.
        showControl = ! showControl;
    }

    
    /**
     * Reads currentPosition, not the position a favourite request was made for, so the icon
     * matches the photo in view.
     */
    private void refreshLoveIcon(){
        if (LovedPhotos.isLovedPhoto(getApplicationContext(), photos.get(currentPosition).getId())) {
    		loveImage.setImageResource(R.mipmap.like);
    	}else{
    		loveImage.setImageResource(R.mipmap.unlike2);
    	}
    }

	/**
	 * Public entry for tap events; each tap hides or shows the bars.
	 */
	public void onPhotoTap() {
	    LogUtil.info(TAG,"onGestureImageViewClick");
	    toggleBars();
	}
}
