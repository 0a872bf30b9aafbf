/*
 * Forwards any tap on the view it is set on to submitApply on the fragment given at construction.
 * The listener keeps no other state.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class ApplyDesignFragmentClickListener implements View.OnClickListener {

    final ApplyDesignFragment fragment;

    ApplyDesignFragmentClickListener(final ApplyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Submission lives in the fragment; this listener only forwards the tap.
        fragment.submitApply();
    }
}
