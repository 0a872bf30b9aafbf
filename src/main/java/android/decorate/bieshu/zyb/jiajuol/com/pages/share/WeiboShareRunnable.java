/*
 * Main-thread step that sends the Weibo share after the image download succeeds. It closes the
 * loading dialog, builds a message from text around targetUrl and the local image path, and sends
 * it with the app's auth info and any stored access token. WeiboAuthCallback receives the outcome.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.util.LoadingDialog;
import android.decorate.bieshu.zyb.jiajuol.com.util.SessionStore;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WeiboShareRunnable implements Runnable {
    final ImageDownloadCallback callback;

    WeiboShareRunnable(ImageDownloadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        LoadingDialog.dismiss();

        WeiboMultiMessage weibo = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // share_default_text is used as a format string, with targetUrl as its argument.
        textObject.text = String.format(callback.activity.getString(R.string.share_default_text), callback.activity.targetUrl);

        weibo.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = callback.file.getAbsolutePath();
        weibo.imageObject = imageObject;

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds is the transaction id, without the type prefix that
        // ShareActivity.createTransactionId adds for WeChat.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weibo;
        AuthInfo authInfo = new AuthInfo(callback.activity, "YOUR_WEIBO_APP_KEY", "http://www.decor-app.example","email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                "follow_app_official_microblog");

        Oauth2AccessToken oauth2AccessToken = SessionStore.readAccessToken(callback.activity.getApplicationContext());
        // With no stored token, an empty string is passed instead of null.
        String token = "";
        if (oauth2AccessToken != null) {
            token = oauth2AccessToken.getToken();
        }

        callback.activity.weiboApi.sendRequest(callback.activity, request, authInfo, token, new WeiboAuthCallback(this));
    }
}
