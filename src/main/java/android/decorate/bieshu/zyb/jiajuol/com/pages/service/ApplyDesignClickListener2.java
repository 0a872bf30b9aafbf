package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;

class ApplyDesignClickListener2 implements View.OnClickListener {

    final ApplyDesignFragment fragment;

    ApplyDesignClickListener2(final ApplyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Submission lives in the fragment; this listener only forwards the tap.
        fragment.submitApply();
    }
}
