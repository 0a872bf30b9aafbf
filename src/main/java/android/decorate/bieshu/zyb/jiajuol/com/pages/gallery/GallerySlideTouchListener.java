/*
 * Logs a slide analytics event when a touch on the gallery ends with ACTION_UP.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.view.MotionEvent;
import android.view.View;

class GallerySlideTouchListener implements View.OnTouchListener {
    final BSGalleryFragment fragment;

    GallerySlideTouchListener(BSGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            //页面滑动
            com.analytics.agent.AnalyticsAgent.onEvent(fragment.getContext(), "slideInspirationPicture");
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }
}
