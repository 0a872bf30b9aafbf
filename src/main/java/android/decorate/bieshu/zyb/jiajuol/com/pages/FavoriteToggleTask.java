/*
 * Toggles the favourite state of one photo. If the locally stored loved list already holds its id,
 * the favourite is removed through DecorateApi; otherwise it is added and a Collection analytics
 * event is logged. The result goes to ImageViewActivity's handler as message 19 for a removal or
 * 20 for an addition, with the photo position in arg1 and the Boolean result as obj.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;

import com.analytics.agent.AnalyticsAgent;

import android.decorate.bieshu.zyb.jiajuol.com.util.LovedPhotos;

class FavoriteToggleTask implements Runnable{

    final ImageViewActivity activity;
    // The photo shown when the heart was tapped; paging on before the reply must not change it.
    final int position;

    FavoriteToggleTask(ImageViewActivity activity) {
        this.activity = activity;
        this.position = activity.currentPosition;
    }

    @Override
    public void run() {
        if (LovedPhotos.isLovedPhoto(activity.getApplicationContext(), activity.photos.get(position).getId())) {
            Boolean remoteResult = DecorateApi.getInstance(activity.getApplicationContext())
                    .removeFavorite(activity.photos.get(position).getId());

            activity.handler.obtainMessage(19, position, 0, remoteResult).sendToTarget();
        } else {
            AnalyticsAgent.onEvent(activity, "Collection");

            Boolean remoteResult = DecorateApi.getInstance(activity.getApplicationContext())
                    .addFavorite(activity.photos.get(position).getId());
            activity.handler.obtainMessage(20, position, 0, remoteResult).sendToTarget();
        }
    }
}
