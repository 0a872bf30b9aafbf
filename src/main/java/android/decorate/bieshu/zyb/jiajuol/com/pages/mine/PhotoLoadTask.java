/*
 * Fills the fragment's requestParams and fetches the list through PhotoService. It stores the
 * answer in the fragment's photos field and then sends what to the fragment's handler.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

/**
 * Reloads the liked-photo list on a worker thread. The message code what is sent back so
 * the handler can tell which load finished.
 */
class PhotoLoadTask implements Runnable {
	private final MineLikePhotosFragment fragment;
	private final int what;

	PhotoLoadTask(MineLikePhotosFragment fragment, int what) {
		this.fragment = fragment;
		this.what = what;
	}

	@Override
	public void run() {
		// requestParams belongs to the fragment and is reused on every run, so both keys are set
		// again before each fetch.
		fragment.requestParams.put("act", "user_photo_list");
		fragment.requestParams.put("userid", UserSession.getUserInfo(fragment.getContext()).getId());

		fragment.photos = PhotoService.getInstance(fragment.getContext()).getPhotos(fragment.requestParams);
		// Sent only after photos is assigned, so when the handler reacts the field already holds
		// this load's answer.
		fragment.handler.obtainMessage(what).sendToTarget();
	}
}
