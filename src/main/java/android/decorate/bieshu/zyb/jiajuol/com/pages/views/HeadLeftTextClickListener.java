/*
 * Forwards a tap on the header's left text to the given listener, with no null fallback, so a null
 * listener throws NullPointerException on the tap.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.view.View;

class HeadLeftTextClickListener implements View.OnClickListener {

	final HeadView headView;

	final OnHeadClickListener listener;

	HeadLeftTextClickListener(HeadView headView,
			OnHeadClickListener listener) {
		this.headView = headView;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

}
