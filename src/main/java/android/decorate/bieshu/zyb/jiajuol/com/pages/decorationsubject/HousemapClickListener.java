/*
 * Opens the case's house map full screen from its header view. It does nothing unless the clicked
 * view is visible and the case has a non-blank house map.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.view.View;

import org.apache.commons.lang3.StringUtils;

class HousemapClickListener implements View.OnClickListener {
    final DecorationDetailActivity activity;

    HousemapClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getVisibility() == View.VISIBLE && StringUtils.isNotBlank(activity.decorationCase.getHousemap())) {
            Photo photo = new Photo();
            photo.setBimgfile(activity.decorationCase.getHousemap());
            // The map is passed as a Photo together with the subject photo list, starting at index
            // 0.
            ImageViewActivity.startFromSubjectDetail(activity, activity.decorationCase.getSubject_photo_list(), photo, 0);
        }
    }
}
