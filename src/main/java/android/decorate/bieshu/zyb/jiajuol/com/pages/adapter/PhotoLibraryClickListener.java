/*
 * Built per cell by PhotoLibraryAdapter with a fixed position. When clicked it logs an analytics
 * event and then starts the image viewer from the adapter's activity and list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.view.View;

/**
 * Opens the clicked photo in ImageViewActivity.
 */
class PhotoLibraryClickListener implements View.OnClickListener {
    final PhotoLibraryAdapter adapter;
    final int position;

    PhotoLibraryClickListener(PhotoLibraryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before the activity starts.
        com.analytics.agent.AnalyticsAgent.onEvent(adapter.activity, "clickInspirationList");
        // Passes the adapter's whole list with the position, so the viewer opens at the tapped
        // photo and can move through the rest.
        ImageViewActivity.startAtPosition(adapter.activity, adapter.photos, position,
                "picture");
    }
}
