/*
 * Forwards a tap on the avatar row to showPhotoDialog on the activity given at construction. The
 * listener has no other state.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

/**
 * Avatar row of the user info screen. It opens the camera / gallery choice.
 */
class LogoClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	LogoClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showPhotoDialog();
	}
}
