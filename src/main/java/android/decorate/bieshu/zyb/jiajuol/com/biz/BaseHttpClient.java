/*
 * Shared HTTP layer over one process-wide OkHttpClient. The first constructor call with a non-null
 * context builds the client with redirects on, 30-second connect and read timeouts, and a
 * CookieManager backed by PersistentCookieStore, so cookies outlive the process; later instances
 * reuse it. get and post build requests and pass them to execute, which returns null on an I/O
 * failure. fetchString and postString return the body text for a 2xx response and an empty string
 * otherwise.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

public class BaseHttpClient {

    private static final String         TAG = BaseHttpClient.class.getSimpleName();

    protected static OkHttpClient       httpClient;

    public static final MediaType       TEXT_TYPE = MediaType.parse("application/text; charset=utf-8");

    /**
     * volatile, so the unsynchronized first check in the constructor sees a finished setup.
     */
    private static volatile boolean     initialized;

    protected Context                   context;

    public BaseHttpClient(Context context){
        // A null context skips setup entirely and leaves context null; httpClient also stays null
        // unless an earlier instance already built it.
        if (null != context) {
            this.context = context.getApplicationContext();
            if (!initialized) {
                synchronized (this.getClass()) {
                    if (!initialized) {
                        httpClient = new OkHttpClient();
                        httpClient.setFollowRedirects(true);
                        httpClient.setConnectTimeout(30 , TimeUnit.SECONDS);
                        httpClient.setReadTimeout(30 , TimeUnit.SECONDS);
                        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
                        // Only cookies whose domain matches the server that set them are accepted.
                        CookieManager cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                        httpClient.setCookieHandler(cookieManager);
                        initialized = true;
                    }
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when the call fails, so callers must null-check the result.
     */
    public Response execute(Request request) {
        Response response = null;
        try {
            response = httpClient.newCall(request).execute();
            LogUtil.debug(TAG, "execute,response##" + response);
        } catch (IOException e) {
            LogUtil.debug(TAG, "", e);
        }
        return response;
    }

    public Response get(String url) {
        LogUtil.info(TAG, "url : " + url);

        Request request = new Request.Builder().url(url).build();
        return execute(request);
    }

    public Response post(String url, RequestBody body) {
        LogUtil.debug(TAG, "url : " + url);

        Request request = new Request.Builder().url(url).post(body).build();
        return execute(request);
    }


    protected String baseUrl() {
        return "http://api.decorate.example/api/house/android/0100/pic_photo.php?";
    }

    public String fetchString(String url){

        String responseBody = "";
        Response response = get(url);
        // A 404 and a null response from a failed call both give the empty string.
        if (response != null && 200 <= response.code() && response.code() < 300) {
            try {
                // string() reads the whole body into memory and closes it.
                responseBody = response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return responseBody;
    }

    public String postString(String url, RequestBody body){

        String responseBody = "";
        Response response = post(url, body);
        if (response != null && 200 <= response.code() && response.code() < 300) {
            try {
                responseBody = response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return responseBody;
    }

}
