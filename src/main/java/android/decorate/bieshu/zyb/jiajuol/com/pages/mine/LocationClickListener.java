/*
 * Forwards a tap on the location row to LocationforApplyDesignActivity.start, with the user info
 * activity as its argument. The listener keeps no state besides that activity reference, set once
 * in the constructor.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.pages.service.LocationforApplyDesignActivity;
import android.view.View;

/**
 * Location row of the user info screen. It opens the province / city picker, which stores the
 * choice in DesignerPrefs; onResume reads it back from there.
 */
class LocationClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	LocationClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		LocationforApplyDesignActivity.start(activity);
	}
}
