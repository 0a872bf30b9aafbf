/*
 * Forwards a click on the submit button to SuggestionActivity.submitSuggestion, which does the
 * input checks and starts the upload.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.view.View;

class SuggestionSubmitListener implements View.OnClickListener {
    final SuggestionActivity activity;

    SuggestionSubmitListener(SuggestionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.submitSuggestion();
    }
}
