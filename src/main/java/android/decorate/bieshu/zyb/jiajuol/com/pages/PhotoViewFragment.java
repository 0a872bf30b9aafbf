/*
 * Shows one photo for a pager page. onCreateView inflates a zoomable PhotoView, attaches a tap
 * listener built with this fragment, reads the image URL from the arguments and loads it through
 * Universal Image Loader with loading and failure placeholders. The zoom is reset whenever the
 * fragment pauses.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoPagerAdapter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.photoView.PhotoView;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.apache.commons.lang3.StringUtils;

public class PhotoViewFragment extends Fragment {
	
	private String imageUrl ;
	private String description;
	private String subjectInfo ;
	
	PhotoPagerAdapter adapter ;
	private PhotoView photoView;
	private Bitmap bitmap;


	/**
	 * 初始化数据
	 */
	private void readArguments(){
		// Arguments must be set before the view is created, since the bundle is read without a
		// null check; a missing key leaves its field null.
		Bundle bundle = getArguments();
		//获取数据，都要根据key
		imageUrl =bundle.getString("imgFile");
		description=bundle.getString("des");
		subjectInfo =bundle.getString("subjectInfo");
	}
	
	private void setupViews(){
		
	}
	
	/**
	 * 重置图片尺寸
	 */
	public void resetScale(){
		// Valid only once onCreateView has set photoView.
		photoView.resetScale();
	}
	
	/**
	 * 设置Adapter
	 */
	public void setAdapter(PhotoPagerAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_photo_view_show, container,false);
		photoView = (PhotoView) view.findViewById(R.id.image_turn_show_gestureImageView);
		photoView.setOnPhotoTapListener(new PhotoTapListener(this));
		// Arguments are read after the view is bound; a blank URL skips loading and leaves the
		// view as inflated.
		readArguments();
		if (StringUtils.isNotBlank(imageUrl)){
			// EXACTLY scales the decoded image to the view's size, and the result is kept in the
			// memory cache.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.photo_square_loading)
					.showImageOnFail(R.mipmap.photo_square_loading_failed)
					.imageScaleType(ImageScaleType.EXACTLY)
					.cacheInMemory(true).build();
			ImageLoader.getInstance().displayImage(imageUrl, photoView, options);
		}

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bitmap!=null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
				bitmap = null;
			}
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		//重置图片缩放
		photoView.resetScale();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupViews();
	}
}
