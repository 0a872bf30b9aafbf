/*
 * Forwards a click on the bound view to the activity's logout, which runs the logout on a worker
 * thread.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	LogoutClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.logout();
	}
}
