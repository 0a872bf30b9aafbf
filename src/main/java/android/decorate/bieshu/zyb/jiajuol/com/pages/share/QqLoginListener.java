/*
 * Adapts the QQ SDK's IUiListener to the app's LoginCallback. onError and onCancel reach the
 * callback only while cancelled is false and a callback exists. cancel() sets that flag for good.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;

/**
 * Forwards results to the LoginCallback unless cancel() was called first; after that, results are
 * dropped. The Object result is ignored either way. Built with a text instead of a callback, it
 * forwards nothing.
 */
public class QqLoginListener implements com.tencent.tauth.IUiListener {

    /**
     * Set only by cancel() and never cleared, so a listener stays silent for the rest of its life
     * once cancelled.
     */
    private boolean cancelled;
    private LoginCallback callback;
    private Context context;
    private String text;

    public QqLoginListener(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public QqLoginListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void onError(com.tencent.tauth.UiError e) {
        // The null check matters because the text constructor leaves callback null.
        if (!cancelled && callback != null) {
            callback.onLoginFailed();
        }
    }

    @Override
    public void onCancel() {
        if (cancelled || callback == null) {
        } else {
            callback.onLoginComplete();
        }
    }

    @Override
    public void onComplete(Object response) {
    }

    public void cancel() {
        cancelled = true;
    }
}
