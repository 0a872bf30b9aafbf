/*
 * Shows the delete button while the search box holds any text and hides it once the text is empty;
 * only onTextChanged acts, and the other two callbacks do nothing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        // Any character counts, spaces included, so a box holding only spaces still shows the
        // button.
        if (str.length() != 0) {
            LogUtil.debug(BaseActivity.TAG, "onTextChanged, textLength != 0");
            activity.deleteButton.setVisibility(View.VISIBLE);
        } else {
            activity.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
