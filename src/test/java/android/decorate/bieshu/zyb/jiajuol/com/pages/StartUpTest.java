/*
 * Covers the launch path and the main screen's tabs. splash sets the test backend's advert flag,
 * drives StartUpActivity while keeping the looper idle so the advert request can be answered
 * without the logo fade starting, then makes the screen visible so the fade runs, and returns the
 * intent it started next. Without an advert that is MainActivity, whose first case page is
 * awaited; with one it is AdvertWebView, whose countdown, skip button and in-page links lead to
 * MainActivity or WebViewActivity. The tab tests click each bottom tab and check through
 * assertShown that exactly one fragment is shown with its label highlighted, and that a recreated
 * ShowFragmentActivity keeps a single fragment.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.BSCaseFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.gallery.BSGalleryFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.MineFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.service.ServiceFragment;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class StartUpTest {

    /** Opens the splash, lets the advert request finish, then runs its 2 s logo fade and returns the next screen. */
    private static Intent splash(boolean advert) throws Exception {
        // The flag decides whether the splash's advert request returns an advert, and so which
        // screen follows the fade.
        BackendServer.current().setAdvert(advert);
        // visible() is held back here so the fade cannot start before the advert answer is in.
        ActivityController<StartUpActivity> controller = Robolectric.buildActivity(StartUpActivity.class).create().start().resume();
        StartUpActivity splash = controller.get();
        Thread.sleep(1000); // the advert request is answered meanwhile (the looper must not run: it would run the fade)
        // Nothing may be started before the fade has run, whatever the advert request returned.
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.visible(); // Robolectric runs the whole fade here
        assertTrue(splash.isFinishing());
        // The next screen is chosen at the end of the fade, when the advert answer is already
        // known.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutAdvertTheSplashOpensMainWithTheCasesListed() throws Exception {
        Intent next = splash(false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView cases = ((PullToRefreshListView) main.findViewById(R.id.listview_cases)).getRefreshableView();
        // The pull-to-refresh list adds header and footer rows; subtracting them leaves the 20
        // cases of the first page.
        AppTestRunner.waitFor(() -> cases.getCount() - cases.getHeaderViewsCount() - cases.getFooterViewsCount() == 20);
    }

    @Test
    public void theAdvertCountsDownToMainOrIsSkippedOrFollowsALink() throws Exception {
        Intent next = splash(true);
        assertEquals(AdvertWebView.class.getName(), next.getComponent().getClassName());
        // The countdown length travels as a string extra; with "3", nothing has started at 2500 ms
        // and Main has started by 3100 ms.
        assertEquals("3", next.getStringExtra("durationTime"));

        AdvertWebView advert = Robolectric.buildActivity(AdvertWebView.class, next).setup().get();
        WebView web = advert.findViewById(R.id.myWebView);
        assertEquals("http://www.decorate.example/advert.html", shadowOf(web).getLastLoadedUrl());
        // 2500 ms is still inside the 3 s countdown.
        AppTestRunner.advance(2500);
        assertNull(shadowOf(advert).getNextStartedActivity());
        // 600 ms more makes 3100 ms, past the countdown.
        AppTestRunner.advance(600);
        assertEquals(MainActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());

        // skip: Main at once, and the countdown then opens nothing more
        AdvertWebView skipped = Robolectric.buildActivity(AdvertWebView.class, next).setup().get();
        skipped.findViewById(R.id.advert_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        // 4000 ms outlasts the countdown, so a second MainActivity would have been started had
        // skipping not stopped it.
        AppTestRunner.advance(4000);
        assertNull(shadowOf(skipped).getNextStartedActivity());

        // a link in the advert opens the in-app browser on it
        AdvertWebView linked = Robolectric.buildActivity(AdvertWebView.class, next).setup().get();
        WebView page = linked.findViewById(R.id.myWebView);
        // Calls the WebViewClient directly, as the WebView does when a link in the page is
        // followed.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.decorate.example/offer.html");
        Intent browse = shadowOf(linked).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browse.getComponent().getClassName());
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, browse).setup().get();
        assertEquals("http://www.decorate.example/offer.html",
                shadowOf((WebView) browser.findViewById(R.id.myWebView)).getLastLoadedUrl());
        // Following a link also stops the advert's countdown from opening Main later.
        AppTestRunner.advance(4000);
        assertNull(shadowOf(linked).getNextStartedActivity());

        // a jm8 link that has a query already gets flash=yes added to it
        WebView browsed = browser.findViewById(R.id.myWebView);
        shadowOf(browsed).getWebViewClient().shouldOverrideUrlLoading(browsed, "http://www.decorate.example/jm8/page.html?id=3");
        // The URL already has "?id=3", so the parameter is joined with "&" rather than a second
        // "?".
        assertEquals("http://www.decorate.example/jm8/page.html?id=3&flash=yes", shadowOf(browsed).getLastLoadedUrl());

        // back with no page history leaves the browser for Main
        browser.findViewById(R.id.head_left_img).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void tappingATabShowsItsPageAndHidesTheOthers() throws Exception {
        // Built without an intent, MainActivity shows its default page: BSCaseFragment, with the
        // main_gallery_text label highlighted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(main, BSCaseFragment.class, R.id.main_gallery_text);
        int[] tabs = {R.id.main_case, R.id.main_service, R.id.main_mine, R.id.main_gallery};
        int[] texts = {R.id.main_case_text, R.id.main_service_text, R.id.main_mine_text, R.id.main_gallery_text};
        // Entry i is the page expected after clicking tabs[i], with texts[i] highlighted, pairing
        // ids exactly as the layout does; the loop ends on main_gallery, back on the starting
        // page.
        Class<?>[] pages = {BSGalleryFragment.class, ServiceFragment.class, MineFragment.class, BSCaseFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Gives posted fragment transactions and view updates time to run before checking.
            AppTestRunner.advance(100);
            assertShown(main, pages[i], texts[i]);
            // only the Mine tab hides the header
            assertEquals(pages[i] == MineFragment.class ? View.GONE : View.VISIBLE,
                    main.findViewById(R.id.head_view).getVisibility());
        }
        // Each page fragment is added once and afterwards only shown or hidden, so after visiting
        // every tab there are exactly four.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        // the banner's switches to tab 2 and tab 3
        main.showGallery();
        AppTestRunner.advance(100);
        assertShown(main, BSGalleryFragment.class, R.id.main_case_text);
        main.showService();
        AppTestRunner.advance(100);
        assertShown(main, ServiceFragment.class, R.id.main_service_text);
    }

    @Test
    public void theListHostKeepsOneListWhenRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowFragmentActivity.class);
        intent.putExtra("title", "案例");
        ActivityController<ShowFragmentActivity> host = Robolectric.buildActivity(ShowFragmentActivity.class, intent).setup();
        // recreate destroys the activity and restores it with its saved fragments; if the host
        // added its list fragment again on restore, there would be two.
        host.recreate();
        assertEquals(1, host.get().getSupportFragmentManager().getFragments().size());
    }

    /**
     * Asserts that every fragment is hidden except those of page, that exactly one fragment of
     * page exists, and that only the textId label has the highlight color.
     */
    private static void assertShown(MainActivity main, Class<?> page, int textId) {
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The fragment's class name is the failure message, naming which fragment has the
            // wrong hidden state.
            assertEquals(f.getClass().getSimpleName(), f.getClass() != page, f.isHidden());
            shown += f.getClass() == page ? 1 : 0;
        }
        assertEquals(1, shown);
        int highlight = main.getResources().getColor(R.color.color_ed5d36);
        for (int id : new int[]{R.id.main_gallery_text, R.id.main_case_text, R.id.main_service_text, R.id.main_mine_text}) {
            // Compares a boolean with a boolean, so both a missing highlight on textId and a stray
            // highlight on another label fail.
            assertEquals(id == textId, ((TextView) main.findViewById(id)).getCurrentTextColor() == highlight);
        }
    }
}
