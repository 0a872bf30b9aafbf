/*
 * Opens the decoration subject linked to the photo currently shown in ImageViewActivity by passing
 * the subject's id to DecorationDetailActivity. Photos without a subject are ignored, matching
 * ImagePageChangeListener hiding the button for them.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DecorationDetailActivity;
import android.view.View;

class SubjectDetailListener implements View.OnClickListener{
    final ImageViewActivity activity;

    SubjectDetailListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.photos.get(activity.currentPosition).getSubjectInfoObj() != null) {
            DecorationDetailActivity.start(activity, activity.photos.get(activity.currentPosition).getSubjectInfoObj().getId());
        }
    }
}
