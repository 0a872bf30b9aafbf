/*
 * Writes the text of the tapped dialog item into the activity's sexText view and does nothing
 * else.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.content.DialogInterface;

/**
 * Shows the chosen item of the sex dialog; submit sends that text.
 */
class SexItemClickListener implements DialogInterface.OnClickListener {
	private final UserInfoActivity activity;
	private final CharSequence[] items;

	SexItemClickListener(UserInfoActivity activity, CharSequence[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes items directly, so items must be the same array that the dialog lists.
		activity.sexText.setText(items[which]);
	}
}
