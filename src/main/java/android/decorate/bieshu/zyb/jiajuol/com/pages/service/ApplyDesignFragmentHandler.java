/*
 * Shows the outcome of an apply-design submission. For code 17, true marks the fragment as
 * applied, shows the success toast and clears the form; false shows the failure toast and keeps
 * the input.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.util.WeakHandler;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.os.Message;

class ApplyDesignFragmentHandler extends WeakHandler<ApplyDesignFragment> {

    public ApplyDesignFragmentHandler(final ApplyDesignFragment fragment) {
        super(fragment);
    }

    @Override
    protected void handleMessage(final ApplyDesignFragment fragment, final Message msg) {
        switch (msg.what) {
            // 17 is the what sent by ApplyDesignSubmitTask with a Boolean in obj.
            case 17:
                Boolean result = (Boolean) msg.obj;
                // Unboxing needs a non-null obj; a null result throws NullPointerException here.
                if (result) {
                    // Set on success so the fragment knows the application was accepted.
                    fragment.alreadyApplied = true;
                    BottomToast.showToast(fragment.getContext().getApplicationContext(), fragment.getString(R.string.apply_success));
                    // Cleared only after a success, so after a failure the user can submit the
                    // same input again.
                    fragment.resetForm();
                } else {
                    BottomToast.showToast(fragment.getContext().getApplicationContext(), fragment.getString(R.string.apply_failed));
                }
                break;
            // Codes other than 17 are ignored.
            default:
                break;
        }
    }
}
