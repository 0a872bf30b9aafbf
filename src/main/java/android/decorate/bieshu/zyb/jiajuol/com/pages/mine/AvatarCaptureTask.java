/*
 * Copies the bitmap from MineFragment's logoView drawing cache, turns it into PNG bytes with the
 * fragment's toPngBytes and passes them to MineFragment.uploadAvatarFor. The drawing cache has to
 * be available when this runs.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.graphics.Bitmap;

/**
 * Builds a bitmap from the logo view's drawing cache and hands its PNG bytes to
 * MineFragment.uploadAvatarFor.
 */
class AvatarCaptureTask implements Runnable {
	private final MineFragment fragment;

	AvatarCaptureTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Bitmap bitmap = Bitmap.createBitmap(fragment.logoView.getDrawingCache());
		MineFragment.uploadAvatarFor(fragment, this.fragment.toPngBytes(bitmap));
	}
}
