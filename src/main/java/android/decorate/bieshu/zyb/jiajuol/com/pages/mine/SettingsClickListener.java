/*
 * Opens the settings screen, launched from the fragment's hosting activity, whenever the bound
 * view is clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings.SettingsActivity;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	private final MineFragment fragment;

	SettingsClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		SettingsActivity.start(fragment.getActivity());
	}
}
