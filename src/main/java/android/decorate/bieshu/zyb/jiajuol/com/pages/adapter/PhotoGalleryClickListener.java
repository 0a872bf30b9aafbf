/*
 * Built per cell with the cell's position. On click it records an analytics event and opens
 * ImageViewActivity on the adapter's full photo list at that position. Both the activity and the
 * list are read from the adapter when clicked, not when the listener is built.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.view.View;

/**
 * Opens the full-screen viewer on the whole photo list, starting at the tapped position.
 */
class PhotoGalleryClickListener implements View.OnClickListener {
    final PhotoGalleryAdapter adapter;
    final int position;

    PhotoGalleryClickListener(PhotoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Logs the same event name as the library list, so analytics does not tell the two screens
        // apart.
        com.analytics.agent.AnalyticsAgent.onEvent(adapter.activity, "clickInspirationList");
        ImageViewActivity.startAtPosition(adapter.activity, adapter.photos, position, "picture");
    }
}
