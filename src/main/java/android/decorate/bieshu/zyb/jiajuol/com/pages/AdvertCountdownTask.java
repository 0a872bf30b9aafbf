/*
 * Counts the advert screen down one second per run and reschedules itself on the activity's
 * handler until the count reaches zero. At zero it opens the main screen and finishes, unless
 * skipped is set.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

class AdvertCountdownTask implements Runnable{
    final AdvertWebView activity;

    AdvertCountdownTask(AdvertWebView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        if (activity.countdownSeconds <= 0) {
            if (!activity.skipped) {
                activity.openMainActivity();
                activity.finish();
            }
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
