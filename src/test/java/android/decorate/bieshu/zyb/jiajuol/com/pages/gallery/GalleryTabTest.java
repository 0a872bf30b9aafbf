/*
 * Drives the gallery tab of MainActivity: openTab builds the activity, switches to the tab and
 * waits for the first 24 photos, then each test works the grid filters or the full-screen viewer
 * started from a grid cell. The fields main and grid are set only by openTab, so every test calls
 * it first, and openViewer reads both. The list helpers adapter, pick, rows and shows come from
 * CaseTabTest, so the two tabs' tests share one way of reading lists and icons.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.decorate.bieshu.zyb.jiajuol.com.pages.adapter.PhotoPagerAdapter;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.waitFor;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CaseTabTest.adapter;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CaseTabTest.pick;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CaseTabTest.rows;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CaseTabTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 2: the photo grid with its filters, and the full-screen viewer with its like.
 */
@RunWith(AppTestRunner.class)
public class GalleryTabTest {

    /**
     * main is the activity built by openTab, and grid is the list inside its pull-to-refresh
     * wrapper, where rows are counted and cells are built.
     */
    MainActivity main;
    AdapterView<?> grid;

    /**
     * setup() runs the activity through create, start and resume. The 100 ms clock advance lets
     * the tab switch run before the grid is looked up, and the wait for 24 rows marks the first
     * page as loaded.
     */
    void openTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_case).performClick();
        AppTestRunner.advance(100);
        grid = ((PullToRefreshGridView) main.findViewById(R.id.gridview_library_photo)).getRefreshableView();
        waitFor(() -> rows(grid) == 24);
    }

    /** Taps a grid cell and builds the viewer it starts. */
    ImageViewActivity openViewer(int position) {
        // A null convertView makes the adapter build a new cell bound to this position. Clicking
        // its photo records a started intent rather than opening a screen, so the next line reads
        // that intent and the line after builds the viewer from it.
        adapter(grid).getView(position, null, grid).findViewById(R.id.gallery_photo).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ImageViewActivity.class, next).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * is missing under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void gridFiltersShowTheirChoice() throws Exception {
        openTab();
        // tab 2's own head bar: no search button left over from tab 1
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.head_right_img1).getVisibility());

        // tab 1's page, hidden, holds the same ids
        View root = (View) main.findViewById(R.id.gridview_library_photo).getParent();
        // Option 2 of the colour filter cuts the grid from 24 to 10 rows, and the filter's label
        // must change to the chosen colour.
        pick(root.findViewById(R.id.rl_color), 2);
        waitFor(() -> rows(grid) == 10);
        assertEquals("红色", text(root, R.id.tv_color_text));

        // Filters stack: price option 1 on top of the colour cuts 10 rows to 3. The price caption
        // stays as it was while only the value label changes.
        pick(root.findViewById(R.id.rl_price), 1);
        waitFor(() -> rows(grid) == 3);
        assertEquals("10万以下", text(root, R.id.tv_price_text));
        assertEquals("价格：", text(root, R.id.tv_price));

        // a space none of them has empties the grid, and the grid is told so
        pick(root.findViewById(R.id.rl_space), 2);
        waitFor(() -> rows(grid) == 0);
        assertEquals(0, grid.getCount());
    }

    @Test
    public void viewerPagesThroughPhotos() throws Exception {
        openTab();
        // Position 1 is the second photo, so the counter reads 2/24: a one-based index over the 24
        // photos loaded.
        ImageViewActivity v = openViewer(1);
        View root = v.getWindow().getDecorView();
        assertEquals(((Photo) adapter(grid).getItem(1)).getDes(), text(root, R.id.img_title));
        assertEquals("2/24", text(root, R.id.image_turn_show_tv_page));

        ViewPager pager = (ViewPager) v.findViewById(R.id.image_turn_show_view_pager);
        // After the page change, 500 ms on the clock lets the viewer update, so the title and
        // counter follow to the third photo (3/24).
        pager.setCurrentItem(2);
        AppTestRunner.advance(500);
        assertEquals(((Photo) adapter(grid).getItem(2)).getDes(), text(root, R.id.img_title));
        assertEquals("3/24", text(root, R.id.image_turn_show_tv_page));

        // a tap on the photo hides the bars, the next one brings them back
        View photo = ((PhotoPagerAdapter) pager.getAdapter()).getCurrentFragment().getView()
                .findViewById(R.id.image_turn_show_gestureImageView);
        // Each tap toggles the bars, so order matters: the first tap must give GONE and the second
        // VISIBLE again.
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            // A down and an up at the same point, 50 ms apart, make a tap. The 500 ms advance lets
            // tap detection and any hide or show finish before both bars are checked.
            long t = SystemClock.uptimeMillis();
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
            AppTestRunner.advance(500);
            assertEquals(visibility, v.findViewById(R.id.image_turn_show_layout_header).getVisibility());
            assertEquals(visibility, v.findViewById(R.id.image_turn_show_layout_footer).getVisibility());
        }
    }

    @Test
    public void photoLikeRoundTrip() throws Exception {
        openTab();
        ImageViewActivity v = openViewer(0);
        ImageView heart = (ImageView) v.findViewById(R.id.img_love);
        // Logged out, the heart shows the unliked icon, and a tap opens LoginActivity instead of
        // sending a like.
        assertEquals(true, shows(heart, R.mipmap.unlike2));
        heart.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the same tap sends the like, and the icon flips when the reply arrives.
        AppTestRunner.logIn("tabuser");
        heart.performClick();
        waitFor(() -> shows(heart, R.mipmap.like));
        v.finish();

        // reopened from the grid, the photo shows liked; paging away and back keeps it
        ImageViewActivity again = openViewer(0);
        ImageView heart2 = (ImageView) again.findViewById(R.id.img_love);
        assertEquals(true, shows(heart2, R.mipmap.like));
        ViewPager pager = (ViewPager) again.findViewById(R.id.image_turn_show_view_pager);
        // The heart follows the current page: photo 1 was never liked, so it shows unliked, and
        // back on photo 0 it shows liked again.
        pager.setCurrentItem(1);
        AppTestRunner.advance(500);
        assertEquals(true, shows(heart2, R.mipmap.unlike2));
        pager.setCurrentItem(0);
        AppTestRunner.advance(500);
        assertEquals(true, shows(heart2, R.mipmap.like));
        // A tap on a liked photo removes the like, leaving photo 0 unliked before the next part.
        heart2.performClick();
        waitFor(() -> shows(heart2, R.mipmap.unlike2));

        // liked, then paged on before the reply: the like stays with the tapped photo
        heart2.performClick();
        // The page changes before the like's reply. Once the success toast shows, the heart must
        // show page 1's own state, and page 0 must come back liked.
        pager.setCurrentItem(1);
        waitFor(() -> AppTestRunner.toast().equals(again.getString(R.string.add_love_photo_success)));
        assertEquals(true, shows(heart2, R.mipmap.unlike2));
        pager.setCurrentItem(0);
        AppTestRunner.advance(500);
        assertEquals(true, shows(heart2, R.mipmap.like));
    }
}
