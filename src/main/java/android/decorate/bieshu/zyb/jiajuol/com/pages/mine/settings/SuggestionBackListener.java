/*
 * Click handler for the Suggestion header's back button; it keeps the activity it was built with
 * and finishes that activity when clicked.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.view.View;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;

class SuggestionBackListener implements OnHeadClickListener {
    final SuggestionActivity activity;

    SuggestionBackListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
