package android.decorate.bieshu.zyb.jiajuol.com.pages.views.photoView;

import android.view.View;

/**
 * A single tap on a PhotoView.
 */
public interface OnPhotoTapListener {

	/**
	 * x and y are fractions (0 to 1) of the shown photo's width and height.
	 */
	void onPhotoTap(View view, float x, float y);
}
