/*
 * Two-method listener through which a download task reports its result.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.callback;

/**
 * Result of a download: onSuccess once the whole file is written, onFailure otherwise.
 */
public interface DownloadCallback {
    void onSuccess();

    void onFailure();
}
