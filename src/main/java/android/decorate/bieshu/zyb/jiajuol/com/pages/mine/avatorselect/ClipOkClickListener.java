/*
 * Calls saveClip on the crop activity for every tap; saving and closing the screen both happen
 * there.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.avatorselect;

import android.view.View;

/**
 * The confirm button of the crop screen.
 */
class ClipOkClickListener implements View.OnClickListener {
    final ClipImageActivity activity;

    ClipOkClickListener(ClipImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveClip();
    }
}
