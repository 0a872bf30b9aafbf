/*
 * Handles taps on the detail gallery by opening ImageViewActivity over the activity's photos. The
 * way the tapped position is passed depends on whether the case has a house map.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.view.View;
import android.widget.AdapterView;

import org.apache.commons.lang3.StringUtils;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final DecorationDetailActivity activity;

    GalleryItemClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a house map, the map goes in as an extra Photo and the position is passed
        // unchanged.
        if (StringUtils.isNotBlank(activity.decorationCase.getHousemap())) {
            Photo photo = new Photo();
            photo.setBimgfile(activity.decorationCase.getHousemap());
            ImageViewActivity.startFromSubjectDetail(activity, activity.photos, photo, position);
        } else {
            // Without a house map the position is shifted down by one, so a tap at position 3
            // opens index 2.
            ImageViewActivity.startAtPosition(activity, activity.photos, position - 1, "case");
        }
    }
}
