/*
 * Turns a load message for the liked-photo fragment into a redraw. The fragment arrives as the
 * first argument of handleMessage, code 17 empties likedPhotos first, and every code ends in
 * updateList.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.os.Message;

class PhotoHandler extends WeakHandler<MineLikePhotosFragment> {
	public PhotoHandler(MineLikePhotosFragment fragment) {
		super(fragment);
	}

	@Override
	protected void handleMessage(MineLikePhotosFragment fragment, Message msg) {
		// A reload (17) clears the shown photos before updateList, and other codes keep them.
		switch (msg.what) {
		case 17:
			fragment.likedPhotos.clear();
			break;
		}
		fragment.updateList();
	}
}
