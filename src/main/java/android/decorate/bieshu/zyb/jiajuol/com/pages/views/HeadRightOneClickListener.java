/*
 * Forwards a tap on the header's first right button to the given listener; a null listener throws
 * NullPointerException on the tap.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.view.View;

class HeadRightOneClickListener implements View.OnClickListener {

	final HeadView headView;

	final OnHeadClickListener listener;

	HeadRightOneClickListener(HeadView headView,
			OnHeadClickListener listener) {
		this.headView = headView;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

}
