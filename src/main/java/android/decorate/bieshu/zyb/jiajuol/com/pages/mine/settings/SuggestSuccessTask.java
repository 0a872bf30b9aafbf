/*
 * Runnable that, when run, shows the suggest_success bottom toast through the application context
 * of the submit task's owner, then calls finish() on that owner to close it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;

/**
 * 反馈内容成功
 */
class SuggestSuccessTask implements Runnable {
    final SuggestionSubmitTask owner;

    SuggestSuccessTask(SuggestionSubmitTask submitTask) {
        this.owner = submitTask;
    }

    @Override
    public void run() {
        BottomToast.showToast(owner.owner.getApplicationContext(), owner.owner.getString(R.string.suggest_success));
        owner.owner.finish();
    }
}
