/*
 * Download callback for the image branch of the system share. On success it closes the loading
 * dialog and opens the system chooser with the downloaded file attached as a stream; on failure it
 * closes the dialog and shows a toast.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.net.Uri;

import java.io.File;

class SystemShareCallback implements DownloadCallback {
    final ShareActivity activity;
    final File file;

    SystemShareCallback(ShareActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss();
        // The file: URI points at the timestamped file that ShareActivity created in its external
        // cache.
        Uri imageUri = Uri.fromFile(file);
        Intent imageIntent = new Intent();
        imageIntent.setAction(Intent.ACTION_SEND);
        imageIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        imageIntent.setType("image/*");
        activity.startActivity(Intent.createChooser(imageIntent, "分享到"));
    }

    @Override
    public void onFailure() {
        LoadingDialog.dismiss();
        BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.share_access_image_failed));
    }
}
