/*
 * Checks that cookies a server sets outlive the CookieManager that received them: every manager
 * here is built anew over a fresh PersistentCookieStore on the test application's Context, so
 * anything a later manager sees must come from what the store persisted. serverSets feeds a
 * Set-Cookie response for API into a manager, and cookieHeader asks a manager which Cookie values
 * it would send to a URI. Together they check that a value comes back, is sent only to its own
 * host, is replaced by name, is removed by removeAll, and ends on Max-Age=0 or once its lifetime
 * has passed on the runner's clock.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PersistentCookieStoreTest {

    private static final URI API = URI.create("http://api.decorate.example/api/house/android/0100/pic_photo.php?act=user_login");

    /** The cookie handling BaseHttpClient installs, over a fresh store (as after an app restart). */
    private static CookieManager newCookieManager() {
        Context app = RuntimeEnvironment.getApplication();
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the responding host, so
        // everything stored here belongs to API's host.
        return new CookieManager(new PersistentCookieStore(app), CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private static List<String> cookieHeader(CookieManager manager, URI uri) throws Exception {
        // An empty request-header map is passed; the manager answers with a "Cookie" entry listing
        // matching name=value strings, and the assertions expect that entry to be an empty list
        // when nothing matches.
        return manager.get(uri, new HashMap<String, List<String>>()).get("Cookie");
    }

    private static void serverSets(CookieManager manager, String setCookie) throws Exception {
        Map<String, List<String>> response = new HashMap<String, List<String>>();
        response.put("Set-Cookie", Collections.singletonList(setCookie));
        // Every response is recorded against API, so host scoping is always judged against API's
        // host.
        manager.put(API, response);
    }

    @Test
    public void cookieSetByServerIsSentAgainAfterRestart() throws Exception {
        serverSets(newCookieManager(), "PHPSESSID=abc123; Path=/");
        // Only name=value goes into the header; attributes such as Path are not sent back.
        assertEquals(Collections.singletonList("PHPSESSID=abc123"), cookieHeader(newCookieManager(), API));
        // only to the host that set it
        assertTrue(cookieHeader(newCookieManager(), URI.create("http://other.example/")).isEmpty());

        // a new value replaces the stored one (one row per host and name)
        serverSets(newCookieManager(), "PHPSESSID=def456; Path=/");
        assertEquals(Collections.singletonList("PHPSESSID=def456"), cookieHeader(newCookieManager(), API));

        CookieManager manager = newCookieManager();
        // removeAll on one manager's store must also clear what a different, fresh manager reads
        // afterwards.
        manager.getCookieStore().removeAll();
        assertTrue(cookieHeader(newCookieManager(), API).isEmpty());
    }

    @Test
    public void cookieEndsWhenTheServerExpiresItOrItsLifetimePasses() throws Exception {
        // one client, as the app keeps: the session goes with each request until the server expires it
        CookieManager app = newCookieManager();
        serverSets(app, "PHPSESSID=abc123; Path=/");
        URI list = URI.create("http://api.decorate.example/api/house/android/0100/pic_photo.php?act=subject_list");
        assertEquals(Collections.singletonList("PHPSESSID=abc123"), cookieHeader(app, list));
        serverSets(app, "PHPSESSID=deleted; Max-Age=0; Path=/");
        // Max-Age=0 ends the cookie both for the manager that held it and for one built
        // afterwards.
        assertTrue(cookieHeader(app, list).isEmpty());
        assertTrue(cookieHeader(newCookieManager(), API).isEmpty());

        serverSets(newCookieManager(), "remember=1; Max-Age=60; Path=/");
        assertFalse(cookieHeader(newCookieManager(), API).isEmpty());
        // 61000 ms puts the clock one second past the 60 s Max-Age, so the next manager finds the
        // cookie expired.
        AppTestRunner.advance(61000);
        assertTrue(cookieHeader(newCookieManager(), API).isEmpty());
    }
}
