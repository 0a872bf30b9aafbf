package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

/**
 * Reloads the liked-subject list on a worker thread. The message code what is sent back so
 * the handler can tell which load finished.
 */
class LikeListLoadTask implements Runnable {
	private final MineLikeCaseFragment fragment;
	private final int what;

	LikeListLoadTask(MineLikeCaseFragment fragment, int what) {
		this.fragment = fragment;
		this.what = what;
	}

	@Override
	public void run() {
        if(fragment.subjects != null)
        	fragment.subjects.clear();
        
        // The shared requestParams is changed in place, so entries already in it are sent along
        // with these.
        fragment.requestParams.put("act", "user_subject_list");
        fragment.requestParams.put("userid", UserSession.getUserInfo(fragment.getContext()).getId());
        
		fragment.subjects = DecorateApi.getInstance(fragment.activity2).searchSubjects(fragment.requestParams);      
		fragment.handler.obtainMessage(what).sendToTarget();
	}
}
