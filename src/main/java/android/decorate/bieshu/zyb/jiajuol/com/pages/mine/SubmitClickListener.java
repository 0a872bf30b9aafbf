/*
 * Forwards a click on the bound view to the activity's submit, which validates the form before
 * sending anything.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	private final UserInfoActivity activity;

	SubmitClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submit();
	}
}
