/*
 * Tests the rows of the settings screen, none of which need a login. The suggestion form refuses
 * an empty message, sends a filled one to the backend and caps its length. The about page loads a
 * local asset, the share row sends a WeChat request only when WeChat counts as installed, and
 * clearing the cache empties the image loader's memory and disk caches. Each test builds its own
 * SettingsActivity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine.settings;

import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.webkit.WebView;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * The row click only records the intent, so the suggestion screen is built from that intent.
     */
    private static SuggestionActivity openSuggestion() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_suggestion).performClick();
        return Robolectric.buildActivity(SuggestionActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }


    @Test
    public void suggestionReachesBackendAndEmptyOneIsRefused() throws Exception {
        SuggestionActivity activity = openSuggestion();
        // An empty submit only shows the input tip; no request is sent.
        activity.findViewById(R.id.btn_submit_suggestion).performClick();
        assertEquals(activity.getString(R.string.input_suggestion_tip), toast());

        ((EditText) activity.findViewById(R.id.et_suggestion)).setText("希望多一些中式案例");
        ((EditText) activity.findViewById(R.id.et_email)).setText("lily@example.com");
        activity.findViewById(R.id.btn_submit_suggestion).performClick();
        AppTestRunner.waitFor(activity::isFinishing);
        // Exactly one suggestion reached the backend, holding the message and email as they were
        // typed.
        List<Map<String, String>> received = BackendServer.current().suggestions();
        assertEquals(1, received.size());
        assertEquals("希望多一些中式案例", received.get(0).get("message"));
        assertEquals("lily@example.com", received.get(0).get("email"));
        // a device without a telephony id is named by the hash fallback
        assertTrue(received.get(0).get("mac_id").startsWith("D0"));
        assertEquals(activity.getString(R.string.suggest_success), toast());
    }

    @Test
    public void wordLimitCutsTheEditedText() {
        SuggestionActivity activity = openSuggestion();
        EditText content = activity.findViewById(R.id.et_suggestion);
        // 301 characters are cut back to 300, and the too-long toast shows.
        content.setText(StringUtils.repeat("a", 301));
        assertEquals(300, content.getText().length());
        assertEquals(activity.getString(R.string.suggest_word_number_too_large), toast());
        // a three-byte character counts 2
        content.setText(StringUtils.repeat("装", 150));
        assertEquals(150, content.getText().length());
        content.append("修");
        assertEquals(150, content.getText().length());
    }

    @Test
    public void aboutAndShareAppRows() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_about_us).performClick();
        WebView page = next(settings, AboutUsActivity.class).get().findViewById(R.id.webview_about_us);
        // The about screen loads its page from the app's assets.
        assertEquals("file:///android_asset/aboutus.html", shadowOf(page).getLastLoadedUrl());

        settings.findViewById(R.id.rl_share_app).performClick();
        ShareAppActivity share = next(settings, ShareAppActivity.class).get();
        share.findViewById(R.id.ll_weixin).performClick();
        // Without WeChat, the share row only shows the not-installed tip.
        assertEquals(settings.getString(R.string.wechat_not_installed_tip), toast());
        // with WeChat, a request carrying the app's link goes out
        WXAPIFactory.setWXAppInstalled(true);
        share.findViewById(R.id.ll_weixin).performClick();
        // The flag is reset right after the click, before the asserts, so a failed assert cannot
        // leave WeChat marked installed for later tests.
        WXAPIFactory.setWXAppInstalled(false);
        // The last request sent to WeChat must carry a webpage whose URL is the app_url resource.
        WXMediaMessage sent = ((SendMessageToWX.Req) WXAPIFactory.getLastReq()).message;
        assertEquals(settings.getString(R.string.app_url), ((WXWebpageObject) sent.mediaObject).webpageUrl);
    }

    @Test
    public void clearCacheEmptiesImageCaches() {
        String url = "http://img.decorate.example/images/red.png";
        ImageLoader images = ImageLoader.getInstance();
        // Loading once with memory and disk caching on fills both caches, which the next two lines
        // confirm before the clear.
        images.loadImageSync(url, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());
        assertFalse(images.getMemoryCache().keys().isEmpty());
        assertTrue(images.getDiskCache().get(url).exists());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Both caches are checked right after the click with no wait, so the clear must happen
        // before the click returns.
        settings.findViewById(R.id.rl_clear_cache).performClick();
        assertTrue(images.getMemoryCache().keys().isEmpty());
        assertNull(images.getDiskCache().get(url));
        assertEquals(settings.getString(R.string.clear_cache_finished), toast());
    }
}
