/*
 * Routes the chosen item of the photo source dialog to takePhoto or pickPhotoFromGallery on the
 * activity given at construction.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.content.DialogInterface;

/**
 * Item 0 of the photo dialog takes a photo, item 1 picks one from the gallery.
 */
class PhotoSourceClickListener implements DialogInterface.OnClickListener {
	private final UserInfoActivity activity;

	PhotoSourceClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every index other than 0 goes to the gallery, not only index 1.
		if (which == 0) {
			activity.takePhoto();
		} else {
			activity.pickPhotoFromGallery();
		}
	}
}
