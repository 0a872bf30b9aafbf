/*
 * Refreshes the mine fragment only when it exists and is the fragment MainActivity currently
 * shows; otherwise running the task does nothing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.MineFragment;

class MineRefreshTask implements Runnable{

    final MainActivity activity;

    MineRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentFragment instanceof MineFragment && activity.mineFragment != null) {
            activity.mineFragment.refresh();
        }
    }
}
