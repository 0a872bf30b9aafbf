package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;

/**
 * Forwards results to the LoginCallback unless cancel() was called first; after that, results are
 * dropped. The Object result is ignored either way.
 */
public class ShareListener implements com.tencent.tauth.b {

    private boolean cancelled;
    private LoginCallback callback;
    private Context context;
    private String text;

    public ShareListener(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public ShareListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void a(com.tencent.tauth.d e) {
        if (!cancelled) {
            callback.onLoginFailed();
        }
    }

    @Override
    public void a() {
        if (cancelled) {
        } else {
            callback.onLoginComplete();
        }
    }

    @Override
    public void a(Object response) {
        if (cancelled) {
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
