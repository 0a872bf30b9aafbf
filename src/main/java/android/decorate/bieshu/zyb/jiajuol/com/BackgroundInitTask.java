/*
 * Runnable that asks DecorateApi, obtained for the stored application, to update its token;
 * JApplication queues it on TaskExecutor during startup.
 */
package android.decorate.bieshu.zyb.jiajuol.com;

import android.decorate.bieshu.zyb.jiajuol.com.biz.DecorateApi;

class BackgroundInitTask implements Runnable {

    final JApplication app;

    BackgroundInitTask(JApplication application) {
        this.app = application;
    }

    @Override
    public void run() {
        DecorateApi.getInstance(this.app).updateToken();
    }
}
