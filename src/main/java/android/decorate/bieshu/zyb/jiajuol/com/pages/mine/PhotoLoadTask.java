package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

/**
 * Reloads the liked-photo list on a worker thread. position is sent back as the message code so
 * the handler can tell which load finished.
 */
class PhotoLoadTask implements Runnable {
	private final MineLikePhotosFragment fragment;
	private final int position;

	PhotoLoadTask(MineLikePhotosFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void run() {
		fragment.requestParams.put("act", "user_photo_list");
		fragment.requestParams.put("userid", UserSession.getUserInfo(fragment.getContext()).getId());

		fragment.photos = PhotoService.getInstance(fragment.getContext()).getPhotos(fragment.requestParams);
		fragment.handler.obtainMessage(position).sendToTarget();
	}
}
