/*
 * Runnable that calls the activity's loadDetail, so a detail reload can be scheduled or posted.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

class DetailRefreshTask implements Runnable {
    final DecorationDetailActivity activity;

    DetailRefreshTask(DecorationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDetail();
    }
}
