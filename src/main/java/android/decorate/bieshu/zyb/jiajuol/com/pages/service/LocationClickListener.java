/*
 * Click handler on the apply-design form that opens the province and city picker activity from the
 * fragment's host.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

    final ApplyDesignFragment fragment;

    LocationClickListener(final ApplyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocationforApplyDesignActivity.start(fragment.getActivity());
    }
}
