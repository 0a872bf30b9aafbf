/*
 * Forwards a tap on the sex row to showSexDialog on the activity given at construction.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

/**
 * Sex row of the user info screen. It opens the sex choice dialog.
 */
class SexClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	SexClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showSexDialog();
	}
}
