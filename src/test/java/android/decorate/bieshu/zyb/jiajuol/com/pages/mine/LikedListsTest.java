/*
 * Checks the Mine tab's liked-case and liked-photo lists against the backend's records. setUp
 * registers an account straight on the backend and opens the Mine tab; each test then logs in, or
 * stays logged out, and changes likes on the backend or in the app. After a change made behind the
 * app, backToMine (a pause and resume of MainActivity) is what makes the lists reload, so each
 * count is checked only after it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DecorationDetailActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshBase;
import android.decorate.bieshu.zyb.jiajuol.com.util.LikedCases;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LikedListsTest extends MineTestBase {

    /**
     * The account must exist on the backend before any test logs in with it.
     */
    @Before
    public void setUp() throws Exception {
        backend("user_register", "username", "fay", "password", "abc123");
        openMine();
    }

    /**
     * Unwraps the pull-to-refresh wrapper. It throws ClassCastException if the id is not such a
     * wrapper.
     */
    private AbsListView list(int id) {
        return (AbsListView) ((PullToRefreshBase<?>) main.findViewById(id)).getRefreshableView();
    }

    /** The text of the empty view the list shows now. */
    private static String emptyText(AbsListView list) {
        // The empty view is either a TextView itself or a layout holding
        // tv_network_connect_failed, and both kinds are read the same way. It throws
        // NullPointerException if no empty view is set yet, which is why callers wait for one
        // first.
        View empty = list.getEmptyView();
        TextView text = empty instanceof TextView ? (TextView) empty : (TextView) empty.findViewById(R.id.tv_network_connect_failed);
        return text.getText().toString();
    }

    /**
     * Reads the id from the logged-in session, so it is valid only after login.
     */
    private static String userId() {
        return UserSession.getUserInfo(RuntimeEnvironment.getApplication()).getId();
    }

    @Test
    public void likedCases() throws Exception {
        main.findViewById(R.id.tv_mine_like_cases).performClick();
        AbsListView cases = list(R.id.listview_cases);
        AppTestRunner.waitFor(() -> cases.getEmptyView() != null);
        // Logged out, the list shows a prompt to log in instead of items.
        assertEquals("登录后可查看收藏", emptyText(cases));

        login("fay", "abc123");
        // After login the same empty view switches to the no-favourites text, and the adapter
        // holds nothing.
        AppTestRunner.waitFor(() -> "你还没有收藏案例".equals(emptyText(cases)));
        assertEquals(0, cases.getAdapter().getCount());

        // The like is made on the backend, not through the app, so the list only shows it after
        // backToMine reloads it.
        backend("user_add_subject", "userid", userId(), "subject_id", "1");
        backToMine();
        AppTestRunner.waitFor(() -> cases.getAdapter().getCount() == 1);
        cases.getAdapter().getView(0, null, cases).performClick();
        assertEquals(DecorationDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void caseUnlikedOnItsDetailLeavesTheList() throws Exception {
        // The like is added before login, so the user id comes from the backend's record, as there
        // is no session yet.
        backend("user_add_subject", "userid", BackendServer.current().user("fay").get("id"), "subject_id", "1");
        login("fay", "abc123");
        main.findViewById(R.id.tv_mine_like_cases).performClick();
        AbsListView cases = list(R.id.listview_cases);
        // the login fills the app's liked store, which the detail screen's heart reads
        AppTestRunner.waitFor(() -> cases.getAdapter().getCount() == 1 && LikedCases.isFavorite(RuntimeEnvironment.getApplication(), "1"));
        cases.getAdapter().getView(0, null, cases).performClick();
        DecorationDetailActivity detail = next(main, DecorationDetailActivity.class).get();
        // On the detail screen, head_right_img1 is the heart. The tap removes the like, and the
        // removal toast confirms the reply came back.
        detail.findViewById(R.id.head_right_img1).performClick();
        AppTestRunner.waitFor(() -> str(R.string.remove_love_photo_success).equals(toast()));
        backToMine();
        // After the resume, the list reloads without the case.
        AppTestRunner.waitFor(() -> cases.getAdapter().getCount() == 0);
    }

    @Test
    public void likedPhotos() throws Exception {
        login("fay", "abc123");
        main.findViewById(R.id.tv_mine_like_photo).performClick();
        AbsListView photos = list(R.id.gridview_mine_love_photo);
        // Waits until the empty view is both set and on screen, as it may be set before it is
        // shown.
        AppTestRunner.waitFor(() -> photos.getEmptyView() != null && photos.getEmptyView().isShown());
        assertEquals(0, photos.getAdapter().getCount());

        backend("user_add_favorites", "userid", userId(), "photoid", "101");
        backend("user_add_favorites", "userid", userId(), "photoid", "102");
        backToMine();
        AppTestRunner.waitFor(() -> photos.getAdapter().getCount() == 2);
        // Position 1 is the second of the two liked photos. Its photo click must start the
        // full-screen viewer.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.gallery_photo).performClick();
        assertEquals(ImageViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
