/*
 * Callback for banner taps, given the banner's list index and the tapped view.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.view.View;

public interface OnBannerItemClickListener {

	void onItemClick(int position, View view);

}
