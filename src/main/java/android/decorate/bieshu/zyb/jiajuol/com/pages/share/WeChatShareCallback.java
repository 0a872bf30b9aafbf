/*
 * Builds and sends the WeChat request once the image download finishes. For "h5" it shares
 * targetUrl as a web page with the image as its thumbnail; for "img" it shares the image itself
 * with a reduced copy as the thumbnail. The dialog is closed and the activity finished before the
 * request is built, so a later failure shows only a toast. shareFlag 3 picks the timeline and any
 * other value a chat session.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.DownloadCallback;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.BottomToast;
import android.decorate.bieshu.zyb.jiajuol.com.util.BitmapHelper;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.File;

class WeChatShareCallback implements DownloadCallback {
    final ShareActivity activity;
    final File file;
    /**
     * Button value from ShareActivity.onClick: 3 for the moments button, 4 for the chat button.
     */
    final int shareFlag;

    WeChatShareCallback(ShareActivity activity, File file, int shareFlag) {
        this.activity = activity;
        this.file = file;
        this.shareFlag = shareFlag;
    }

    @Override
    public void onSuccess() {
        LoadingDialog.dismiss();
        activity.finish();
        if("h5".equals(activity.shareType)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = activity.targetUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = activity.getString(R.string.app_name);
            // The description is formatted with the app URL, not targetUrl; the link itself
            // travels in webpageUrl.
            msg.description = String.format(activity.getString(R.string.share_default_text), activity.getString(R.string.app_url));
            Req req = new Req();
            req.transaction = activity.createTransactionId("webpage");
            // The thumbnail is decoded scaled toward 120 by 120 pixels; a file that cannot be
            // decoded goes to onFailure.
            Bitmap bitmapThumb = BitmapHelper.decodeScaledBitmap(file.getAbsolutePath(), 120, 120, true);
            if (bitmapThumb == null) {
                onFailure();
                return;
            }
            msg.thumbData = BitmapHelper.bitmapToBytes(bitmapThumb, true);
            req.message = msg;
            req.scene = shareFlag == 3 ? Req.WXSceneTimeline : Req.WXSceneSession;
            activity.wxApi.sendReq(req);
        } else if ("img".equals(activity.shareType)) {

            WXImageObject imgObj = null;
            WXMediaMessage msg = null;
            Req req = null;
            String transaction = activity.createTransactionId("img");
            Bitmap sourceMap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // a download that is no image fails as a failed download does
            if (sourceMap == null) {
                onFailure();
                return;
            }

            imgObj = new WXImageObject(sourceMap);
            // 计算缩放比例
            int standardWidth = sourceMap.getWidth();
            int standardHeight = sourceMap.getHeight();
            LogUtil.info(ShareActivity.LOG_TAG, "standardWidth=" + standardWidth + "standardHeight=" + standardHeight);
            // These defaults are overwritten in both branches below.
            int newWidth = 120;
            int newHeight = 120;
            // The longer side becomes 120 and the other keeps the ratio through integer division:
            // 800x600 gives 120x90 and 600x800 gives 90x120, while a square such as 500x500 takes
            // the else branch and gives 120x120.
            if (standardWidth > standardHeight) {
                newWidth = 120;
                newHeight = 120 * standardHeight / standardWidth;
            } else {
                newHeight = 120;
                newWidth = 120 * standardWidth / standardHeight;
            }
            LogUtil.info(ShareActivity.LOG_TAG, "targetWidth=" + newWidth + "targetHeight=" + newHeight);
            msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            Bitmap thumbMap = Bitmap.createScaledBitmap(sourceMap, newWidth, newHeight, true);
            // The full-size bitmap is recycled only after the thumbnail has been scaled from it.
            sourceMap.recycle();
            // Thumbnail bytes for the message preview; the full image travels in imgObj.
            msg.thumbData = BitmapHelper.bitmapToBytes(thumbMap, true);

            req = new Req();
            req.transaction = transaction;
            req.message = msg;
            req.scene = shareFlag == 3 ? Req.WXSceneTimeline : Req.WXSceneSession;
            activity.wxApi.sendReq(req);
        }
    }

    @Override
    public void onFailure() {
        // The downloader reports from its own thread; a toast can only be shown from the main one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismiss();
                BottomToast.showToast(activity.getApplicationContext(), activity.getString(R.string.share_access_image_failed));
            }
        });
    }
}
