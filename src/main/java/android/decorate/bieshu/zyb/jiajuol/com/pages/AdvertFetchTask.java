/*
 * Asks the photo service for the start-up advert with the act parameter get_first_html and records
 * it on StartUpActivity, which submits this task to the TaskExecutor's executor and reads the
 * result in jumpToNext. The fields change only when a reply carries both a URL and a display time;
 * any other reply leaves hasAdvert false, so the main screen opens directly.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.biz.PhotoService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.AdvertBean;

class AdvertFetchTask implements Runnable{

    final StartUpActivity activity;

    AdvertFetchTask(StartUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RequestParams params = new RequestParams();
        params.put("act", "get_first_html");
        AdvertBean entity = PhotoService.getInstance(activity).getAdvert(params);
        if (entity != null && entity.data != null) {
            if (entity.data.getUrl() != null && entity.data.getFlash_time() != null) {
                activity.hasAdvert = true;
                activity.advertDuration = entity.data.getFlash_time();
                activity.advertUrl = entity.data.getUrl();
            }
        }
    }
}
