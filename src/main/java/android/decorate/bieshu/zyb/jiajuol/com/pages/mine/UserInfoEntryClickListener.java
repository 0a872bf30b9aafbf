/*
 * Opens the profile screen with the session user's id when someone is logged in, and otherwise
 * opens the login screen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.view.View;

class UserInfoEntryClickListener implements View.OnClickListener {
	private final MineFragment fragment;

	UserInfoEntryClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (UserSession.isLoggedIn(fragment.getContext()))
			UserInfoActivity.start(fragment.getActivity(),UserSession.getUserInfo(fragment.getContext()).getId());
		else
			LoginActivity.start(fragment.getActivity());
	}
}
