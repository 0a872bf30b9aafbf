/*
 * Runs on the executor to fetch the logged-in user's photo list and assign it to the preloader's
 * photos field, replacing the starting list; a null result is stored but skipped. Each returned
 * photo id is also recorded through LovedPhotos. It depends on a logged-in user, which
 * SubjectPhotoPreloader checks before submitting it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.helper;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LovedPhotos;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

class PhotoLoadTask implements Runnable {
    final SubjectPhotoPreloader owner;

    PhotoLoadTask(SubjectPhotoPreloader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("act", "user_photo_list");
        params.put("userid", UserSession.getUserInfo(owner.context).getId());
        owner.photos = PhotoService.getInstance(owner.context).getPhotos(params);
        if (null != owner.photos) {
            // Each loaded photo id is saved through LovedPhotos with the application context.
            for (Photo photo : owner.photos) {
                LovedPhotos.addLovedPhoto(owner.context.getApplicationContext(), photo.getId());
            }
        }
    }
}
