package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.gallery.SearchActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshListView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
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
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.filter_listview);
        waitFor(() -> options.getAdapter().getCount() > position);
        options.performItemClick(null, position, position);
    }

    public static boolean shows(ImageView v, int res) {
        return v.getDrawable().getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    /** Scrolls the list to its end and drags it further up, as a finger does to load more. */
    static void pullUp(PullToRefreshListView pull, ListView list) {
        list.setSelection(rows(list) - 1);
        AppTestRunner.advance(100);
        int[] ys = {400, 350, 0, 0};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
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

        pick(a.findViewById(R.id.rl_style), 2);
        waitFor(() -> rows(list) == 6);
        assertEquals("欧式", text(a, R.id.tv_style_text));
        for (int i = 0; i < 6; i++) {
            assertEquals("欧式", ((DecorationCase) adapter(list).getItem(i)).getStyleInfoObj().getName());
        }

        // "全部" drops the filter; then a pull up appends the second page, and one past the end says so
        pick(a.findViewById(R.id.rl_style), 0);
        waitFor(() -> rows(list) == 20);
        assertEquals("全部", text(a, R.id.tv_style_text));
        pullUp(pull, list);
        waitFor(() -> rows(list) == 30);
        pullUp(pull, list);
        waitFor(() -> "已加载到最后".equals(toast()));
        assertEquals(30, rows(list));
    }

    @Test
    public void caseDetailAndFavourite() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listview_cases)).getRefreshableView();
        waitFor(() -> rows(list) > 0);
        DecorationCase first = (DecorationCase) adapter(list).getItem(0);
        adapter(list).getView(0, null, list).findViewById(R.id.case_photo).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        DecorationDetailActivity d = Robolectric.buildActivity(DecorationDetailActivity.class, detail).setup().get();
        waitFor(() -> first.getSubject().equals(text(d, R.id.case_title)));
        assertEquals(first.getDesignerInfoObj().getName(), text(d, R.id.case_designer_name));
        ImageView heart = (ImageView) d.findViewById(R.id.head_right_img1);
        assertEquals(true, shows(heart, R.mipmap.unlike));

        // logged out: the heart opens the login screen
        heart.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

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
        waitFor(() -> rows(results) == 10);
        assertEquals(View.GONE, s.findViewById(R.id.rl_searchkey).getVisibility());

        // clearing the input brings back the keywords, with the search in the history
        s.findViewById(R.id.search_delete).performClick();
        waitFor(() -> history.getVisibility() == View.VISIBLE && rows(history) == 1);
        assertEquals("沙发", adapter(history).getItem(0));
        assertNotEquals(View.VISIBLE, s.findViewById(R.id.gridview_search_result).getVisibility());
    }
}
