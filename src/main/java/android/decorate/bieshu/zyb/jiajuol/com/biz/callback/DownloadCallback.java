package android.decorate.bieshu.zyb.jiajuol.com.biz.callback;

/**
 * Paired start and stop hooks; implementers decide what each does.
 */
public interface DownloadCallback {
    void start();

    void stop();
}
