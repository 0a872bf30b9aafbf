/*
 * Handles taps on the header's left button. It runs the given listener, or, when none was given,
 * finishes the header's context; that context must then be an Activity, or the cast throws
 * ClassCastException.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.app.Activity;
import android.view.View;

class HeadLeftClickListener implements View.OnClickListener {

	final HeadView headView;

	final OnHeadClickListener listener;

	HeadLeftClickListener(HeadView headView, OnHeadClickListener listener) {
		this.headView = headView;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			((Activity) headView.context).finish();
		} else {
			listener.onClick(v);
		}
	}

}
