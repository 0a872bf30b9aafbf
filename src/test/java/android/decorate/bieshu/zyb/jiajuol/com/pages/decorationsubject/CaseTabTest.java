/*
 * Exercises the case tab through its screens using small helpers: adapter and rows unwrap the
 * header wrapper a ListView adds, pick opens a filter popup and chooses an option, shows compares
 * an ImageView's drawable with a resource, and pull fakes the touch drag that loads more or
 * reloads. listLoadsFiltersAndPages checks the counts the test backend returns for style and price
 * filters, paging and the end of the data. caseDetailAndFavourite follows a case into its detail,
 * share, photo and designer screens and toggles the favourite before and after login. The search
 * test covers hot keywords, history and result paging. Loads are asynchronous, so each is awaited
 * with waitFor before asserting.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.gallery.SearchActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.share.ShareActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshBase;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;


import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 1: the case list with its filters and paging, the case detail with its favourite, and the keyword search.
 */
@RunWith(AppTestRunner.class)
public class CaseTabTest {

    public static Adapter adapter(AdapterView<?> v) {
        Adapter a = v.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter, whose
        // count includes those rows; unwrapping leaves the data rows only, so rows is 20 for a
        // 20-case page.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    public static int rows(AdapterView<?> v) {
        return adapter(v).getCount();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a filter popup from its tab and picks the option at that position once the options are there. */
    public static void pick(View tab, int position) throws Exception {
        tab.performClick();
        // The popup is outside the activity's view tree, so its option list is found through the
        // latest popup window the application shadow recorded.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.filter_listview);
        // Options arrive asynchronously; waiting until the list is longer than position ensures
        // the click lands on a real option.
        waitFor(() -> options.getAdapter().getCount() > position);
        // No view is passed; position also serves as the item id.
        options.performItemClick(null, position, position);
    }

    public static boolean shows(ImageView v, int res) {
        // Drawables loaded from the same resource share one ConstantState, so an identity check
        // tells which resource is shown without comparing pixels.
        return v.getDrawable().getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    /** Scrolls the list to its end (top) and drags it further up (down), as a finger does to load more (reload). */
    static void pull(PullToRefreshBase<? extends AbsListView> pull, boolean up) {
        AbsListView list = pull.getRefreshableView();
        // Selecting the last row (or first) puts the list at its end so the drag starts a pull
        // instead of scrolling.
        list.setSelection(up ? rows(list) - 1 : 0);
        AppTestRunner.advance(100);
        // Up drags the finger from y 400 to 0 past the end, down from 0 to 400; the first move is
        // short, the second travels far, and the release comes at the last point.
        int[] ys = up ? new int[] {400, 350, 0, 0} : new int[] {0, 50, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Each event uses the current uptime as both its down time and event time.
            long t = SystemClock.uptimeMillis();
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void listLoadsFiltersAndPages() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.listview_cases);
        ListView list = pull.getRefreshableView();
        waitFor(() -> rows(list) == 20);

        // Option 2 in the style list is 欧式, for which the backend has 6 cases.
        pick(a.findViewById(R.id.rl_style), 2);
        waitFor(() -> rows(list) == 6);
        assertEquals("欧式", text(a, R.id.tv_style_text));
        for (int i = 0; i < 6; i++) {
            assertEquals("欧式", ((DecorationCase) adapter(list).getItem(i)).getStyleInfoObj().getName());
        }

        // a price narrows it further (欧式 at 10-30万), and alone keeps its own 8 cases
        pick(a.findViewById(R.id.rl_price), 2);
        // 欧式 together with 10-30万 leaves 2 cases.
        waitFor(() -> rows(list) == 2);
        assertEquals("10-30万", text(a, R.id.tv_price_text));
        // Option 0 is 全部; clearing the style keeps the price filter, giving that price's 8 cases.
        pick(a.findViewById(R.id.rl_style), 0);
        waitFor(() -> rows(list) == 8);

        // "全部" drops the filters; then a pull up appends the second page, and one past the end says so
        pick(a.findViewById(R.id.rl_price), 0);
        waitFor(() -> rows(list) == 20);
        assertEquals("全部", text(a, R.id.tv_style_text));
        // The first pull up appends page two: 20 + 10 = 30 rows.
        pull(pull, true);
        waitFor(() -> rows(list) == 30);
        // A second pull finds no more data, so the list stays at 30 and a toast says so.
        pull(pull, true);
        waitFor(() -> "已加载到最后".equals(toast()));
        assertEquals(30, rows(list));
        // a pull down reloads the first page in place of all shown
        pull(pull, false);
        waitFor(() -> rows(list) == 20);
    }

    @Test
    public void caseDetailAndFavourite() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_cases)).getRefreshableView();
        waitFor(() -> rows(list) > 0);
        DecorationCase first = (DecorationCase) adapter(list).getItem(0);
        // Clicking the photo inside a row view the adapter builds starts the detail screen,
        // captured as the next started intent.
        adapter(list).getView(0, null, list).findViewById(R.id.case_photo).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        DecorationDetailActivity d = Robolectric.buildActivity(DecorationDetailActivity.class, detail).setup().get();
        waitFor(() -> first.getSubject().equals(text(d, R.id.case_title)));
        assertEquals(first.getDesignerInfoObj().getName(), text(d, R.id.case_designer_name));

        // share, a photo row and the designer's avatar open their screens for this case
        d.findViewById(R.id.head_right_img2).performClick();
        Intent share = shadowOf(d).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share carries the case's image file as url and its h5 page as subject_url.
        assertEquals(first.getBimgfile(), share.getStringExtra("url"));
        assertEquals(first.getSubject_h5(), share.getStringExtra("subject_url"));
        assertEquals("h5", share.getStringExtra("share_type"));
        ListView photos = (ListView) d.findViewById(R.id.subject_photo_list);
        // Item click at position 2 opens the photo whose description matches data item 1 of the
        // unwrapped adapter.
        photos.performItemClick(null, 2, 2);
        assertEquals(((Photo) adapter(photos).getItem(1)).getDes(), text(next(d, ImageViewActivity.class).get(), R.id.img_title));
        d.findViewById(R.id.case_designer_photo).performClick();
        Intent designer = shadowOf(d).getNextStartedActivity();
        assertEquals(DesignerDetailActivity.class.getName(), designer.getComponent().getClassName());
        assertEquals(first.getDesignerInfoObj().getId(), designer.getStringExtra("DesignerId"));
        ImageView heart = (ImageView) d.findViewById(R.id.head_right_img1);
        // Before any login the heart shows the unliked image.
        assertEquals(true, shows(heart, R.mipmap.unlike));

        // logged out: the heart opens the login screen
        heart.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // Logged in as tabuser, the same heart now toggles the favourite instead of asking for
        // login.
        AppTestRunner.logIn("tabuser");
        heart.performClick();
        waitFor(() -> shows(heart, R.mipmap.like));
        // the same case opened again shows it liked; unliking there takes it back
        DecorationDetailActivity again = Robolectric.buildActivity(DecorationDetailActivity.class, detail).setup().get();
        waitFor(() -> first.getSubject().equals(text(again, R.id.case_title)));
        ImageView heart2 = (ImageView) again.findViewById(R.id.head_right_img1);
        assertEquals(true, shows(heart2, R.mipmap.like));
        heart2.performClick();
        waitFor(() -> shows(heart2, R.mipmap.unlike));
    }

    @Test
    public void keywordSearchFindsPhotosAndKeepsHistory() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.head_right_img1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        AdapterView<?> hot = (AdapterView<?>) s.findViewById(R.id.gridview_keyword);
        ListView history = (ListView) s.findViewById(R.id.listview_search_history);
        // the keyword pane has settled: hot keywords shown, the empty history hidden
        waitFor(() -> rows(hot) == 8 && history.getVisibility() == View.GONE);

        AdapterView<?> results = ((PullToRefreshGridView) s.findViewById(R.id.gridview_search_result)).getRefreshableView();
        ((EditText) s.findViewById(R.id.search_edit)).setText("沙发");
        s.findViewById(R.id.start_search).performClick();
        // 沙发 gives 10 results, and while results show, the keyword pane rl_searchkey is hidden.
        waitFor(() -> rows(results) == 10);
        assertEquals(View.GONE, s.findViewById(R.id.rl_searchkey).getVisibility());

        // clearing the input brings back the keywords, with the search in the history
        s.findViewById(R.id.search_delete).performClick();
        // The word just searched becomes the single history entry.
        waitFor(() -> history.getVisibility() == View.VISIBLE && rows(history) == 1);
        assertEquals("沙发", adapter(history).getItem(0));
        assertNotEquals(View.VISIBLE, s.findViewById(R.id.gridview_search_result).getVisibility());

        // a hot keyword, then a history row, each searches its word
        EditText edit = (EditText) s.findViewById(R.id.search_edit);
        // Hot keyword 2 is 欧式, with 9 results; the word is also copied into the search box.
        hot.performItemClick(null, 2, 2);
        waitFor(() -> rows(results) == 9);
        assertEquals("欧式", edit.getText().toString());
        s.findViewById(R.id.search_delete).performClick();
        waitFor(() -> s.findViewById(R.id.rl_searchkey).getVisibility() == View.VISIBLE && rows(history) == 2);
        history.performItemClick(null, 2, 2);
        waitFor(() -> rows(results) == 10);
        assertEquals("沙发", edit.getText().toString());

        // a word that matches nothing says so; then the history can be cleared
        edit.setText("别墅");
        s.findViewById(R.id.start_search).performClick();
        // A search with no results is still recorded, making three history entries.
        waitFor(() -> "没有找到相关图片".equals(toast()) && rows(history) == 3);
        // The clear row is the list's last row but lies beyond the data, so it is built from
        // history.getAdapter() rather than the unwrapped adapter.
        TextView clear = (TextView) history.getAdapter().getView(history.getCount() - 1, null, history);
        assertEquals("清除历史记录", clear.getText().toString());
        clear.performClick();
        waitFor(() -> history.getVisibility() == View.GONE);

        // a pull up on the results appends their next page
        edit.setText("式");
        s.findViewById(R.id.start_search).performClick();
        // 式 gives a first page of 24; the pull below adds 5 more for 29.
        waitFor(() -> rows(results) == 24);
        pull((PullToRefreshGridView) s.findViewById(R.id.gridview_search_result), true);
        waitFor(() -> rows(results) == 29);
        // while a new search waits on a slow network, the shown results stay whole
        synchronized (BackendServer.current()) {
            s.findViewById(R.id.start_search).performClick();
            Thread.sleep(300);
            // The shown 29 rows must not be cleared while the new search waits.
            assertEquals(29, rows(results));
        }
        // Once the answer arrives, its first page of 24 replaces all shown rows.
        waitFor(() -> rows(results) == 24);
    }
}
