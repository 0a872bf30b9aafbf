/*
 * Runnable that, when run, shows a bottom toast with the suggest_false message through the
 * application context of the submit task's owner, and leaves that screen open.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;

/**
 * 反馈内容失败回调
 */
class SuggestFailureTask implements Runnable {
    final SuggestionSubmitTask owner;

    SuggestFailureTask(SuggestionSubmitTask submitTask) {
        this.owner = submitTask;
    }

    @Override
    public void run() {
        BottomToast.showToast(owner.owner.getApplicationContext(), owner.owner.getString(R.string.suggest_false));
    }
}
