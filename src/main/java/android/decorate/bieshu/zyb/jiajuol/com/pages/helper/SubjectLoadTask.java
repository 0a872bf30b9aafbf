/*
 * Runs on the executor to fetch the logged-in user's subjects through DecorateApi.searchSubjects
 * and assign them to the preloader's subjects field; a null result is stored but skipped. Each
 * returned subject id is passed to LikedCases.addFavorite. SubjectPhotoPreloader submits it only
 * after confirming a login, so the session lookup has a user to read.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.helper;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.util.LikedCases;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

class SubjectLoadTask implements Runnable {
    final SubjectPhotoPreloader owner;

    SubjectLoadTask(SubjectPhotoPreloader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("act", "user_subject_list");
        params.put("userid", UserSession.getUserInfo(owner.context).getId());
        owner.subjects = DecorateApi.getInstance(owner.context).searchSubjects(params);
        if (null != owner.subjects) {
            // Each loaded subject id is saved through LikedCases with the application context.
            for (Subject subject : owner.subjects) {
                LikedCases.addFavorite(owner.context.getApplicationContext(), subject.getId());
            }
        }
    }
}
