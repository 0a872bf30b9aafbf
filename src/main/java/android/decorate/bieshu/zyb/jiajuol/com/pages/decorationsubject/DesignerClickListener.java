/*
 * Opens the designer detail screen when the view is clicked. It passes the id and name of the
 * designer attached to the activity's loaded decoration case.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.view.View;

class DesignerClickListener implements View.OnClickListener {
    final DecorationDetailActivity activity;

    DesignerClickListener(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity's decorationCase must already be loaded here, since both values come from
        // it.
        DesignerDetailActivity.start(activity, activity.decorationCase.getDesignerInfoObj().getId(), activity.decorationCase.getDesignerInfoObj().getName());
    }
}
