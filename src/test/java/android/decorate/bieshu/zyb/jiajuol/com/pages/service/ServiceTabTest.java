package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ImageViewActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.ShowFragmentActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DesignerDetailActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity.CityPickerActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.pull2refresh.PullToRefreshGridView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import backend.BackendServer;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CaseTabTest.adapter;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CaseTabTest.rows;
import static android.decorate.bieshu.zyb.jiajuol.com.pages.service.Tab3.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ServiceTabTest {

    /** Picks in the location and budget screens the form opens, then comes back to the form. */
    private static void pick(ActivityController<? extends Activity> host, View form, int rowId, String... rows) throws Exception {
        form.findViewById(rowId).performClick();
        Class<? extends Activity> type = rowId == R.id.rl_location ? LocationforApplyDesignActivity.class : BudgetforApplyDesignActivity.class;
        host.pause();
        ActivityController<? extends Activity> picker = next(host.get(), type);
        for (String row : rows) {
            tapRow(picker.get().getWindow().getDecorView(), row);
        }
        assertEquals(true, picker.get().isFinishing());
        host.resume();
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void freeDesignApplicationReachesBackendOnceAndNeedsPhone() throws Exception {
        AppTestRunner.logIn("zhangsan");
        Tab3 tab = new Tab3();
        ApplyDesignFragment page = (ApplyDesignFragment) tab.page(0);
        View form = page.getView();
        pick(tab.controller, form, R.id.rl_budget, "10-20万");
        pick(tab.controller, form, R.id.rl_location, "广东", "广州");
        assertEquals("广东 广州", ((TextView) form.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("10-20万", ((TextView) form.findViewById(R.id.tv_budget)).getText().toString());
        assertEquals("zhangsan", ((TextView) form.findViewById(R.id.edit_name)).getText().toString());
        type(form, R.id.edit_house_area, "120");
        type(form, R.id.edit_village, "阳光小区");

        form.findViewById(R.id.btn_apply_design).performClick();
        assertEquals("请输入手机号", toast());
        assertEquals(0, BackendServer.current().applications().size());

        type(form, R.id.edit_phone_number, "13800138000");
        form.findViewById(R.id.btn_apply_design).performClick();
        until(() -> "申请成功，设计师会尽快联系您".equals(toast()));
        List<Map<String, String>> sent = BackendServer.current().applications();
        assertEquals(1, sent.size());
        Map<String, String> form1 = sent.get(0);
        assertEquals(BackendServer.current().user("zhangsan").get("id"), form1.get("userid"));
        assertEquals("440000", form1.get("province"));
        assertEquals("440100", form1.get("city"));
        assertEquals("10-20万", form1.get("budget"));
        assertEquals("13800138000", form1.get("telephone"));
        assertEquals("120", form1.get("space"));
        assertEquals("阳光小区", form1.get("community"));
        assertEquals("pic_service", form1.get("app_enter"));
        assertEquals("", ((TextView) form.findViewById(R.id.tv_location)).getText().toString());

        // A later visit learns from the backend that this user has applied already.
        Tab3 again = new Tab3();
        ApplyDesignFragment page2 = (ApplyDesignFragment) again.page(0);
        until(() -> page2.alreadyApplied);
        page2.getView().findViewById(R.id.btn_apply_design).performClick();
        assertEquals("您已经申请过免费设计", toast());
        assertEquals(1, BackendServer.current().applications().size());
    }

    @Test
    public void photoViewerFreeDesignSendsOneApplicationMarkedPicImg() throws Exception {
        AppTestRunner.logIn("lisi");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_case).performClick();
        AppTestRunner.advance(100);
        AdapterView<?> grid = ((PullToRefreshGridView) main.findViewById(R.id.gridview_library_photo)).getRefreshableView();
        until(() -> rows(grid) == 24);
        adapter(grid).getView(0, null, grid).findViewById(R.id.gallery_photo).performClick();
        ImageViewActivity viewer = next(main, ImageViewActivity.class).get();
        viewer.findViewById(R.id.rl_free_design).performClick();
        ActivityController<ApplyDesignActivity> apply = next(viewer, ApplyDesignActivity.class);
        View form = apply.get().getWindow().getDecorView();
        pick(apply, form, R.id.rl_budget, "10-20万");
        pick(apply, form, R.id.rl_location, "广东", "广州");
        type(form, R.id.edit_phone_number, "13800138000");
        type(form, R.id.edit_house_area, "90");
        type(form, R.id.edit_village, "花园小区");
        form.findViewById(R.id.btn_apply_design).performClick();
        until(() -> apply.get().isFinishing());
        assertEquals("申请成功，设计师会尽快联系您", toast());
        List<Map<String, String>> sent = BackendServer.current().applications();
        assertEquals(1, sent.size());
        assertEquals("pic_img", sent.get(0).get("app_enter"));
        assertEquals("440100", sent.get(0).get("city"));
    }

    @Test
    public void designersFollowTheSavedCityAndThePickedOne() throws Exception {
        Tab3 tab = new Tab3();
        tab.main.findViewById(R.id.service_designers).performClick();
        View designers = tab.page(1).getView();
        waitText(designers, "张伟");
        waitText(designers, "王强");
        assertNull(text(designers, "李娜"));
        TextView city = waitText(tab.main.getHeadView(), "北京市");
        // Backing out of the picker with an answer that holds no city keeps the city.
        city.performClick();
        cancelPicker(tab.main);
        assertNotNull(text(tab.main.getHeadView(), "北京市"));

        city.performClick();
        ActivityController<CityPickerActivity> picker = next(tab.main, CityPickerActivity.class);
        tapRow(picker.get().getWindow().getDecorView(), "上海");
        assertEquals(true, picker.get().isFinishing());
        Intent result = shadowOf(picker.get()).getResultIntent();
        shadowOf(tab.main).receiveResult(picker.getIntent(), shadowOf(picker.get()).getResultCode(), result);
        waitText(designers, "李娜");
        waitText(designers, "刘洋");
        // the first row, now a designer without a logo, shows that designer, not the one it showed before
        waitText(designers, "赵敏");
        assertNull(text(designers, "张伟"));
        assertNotNull(text(tab.main.getHeadView(), "上海"));

        tapRow(designers, "李娜");
        ActivityController<DesignerDetailActivity> detail = next(tab.main, DesignerDetailActivity.class);
        View screen = detail.get().getWindow().getDecorView();
        waitText(screen, "TA的案例（4）");
        for (String subject : new String[] {"74平米欧式别墅", "116平米中式两居室", "200平米北欧复式", "242平米现代简约别墅"}) {
            assertNotNull(subject, text(screen, subject));
        }
        assertNotNull(text(screen, "李娜"));

        // The city picker stays with this tab: the other tabs share the header.
        tab.main.findViewById(R.id.main_gallery).performClick();
        until(() -> true);
        assertNull(text(tab.main.getHeadView(), "上海"));

        // The home page's designer screen has its own city picker, which does the same.
        ShowFragmentActivity show = Robolectric.buildActivity(ShowFragmentActivity.class,
                new Intent(tab.main, ShowFragmentActivity.class).putExtra("title", "设计师").putExtra("fragID", 1)).setup().get();
        waitText(show.getHeadView(), "北京市").performClick();
        cancelPicker(show);
        waitText(show.getWindow().getDecorView(), "张伟");
    }

    /** The city picker that `host` opened answers with an Intent that holds no city. */
    private static void cancelPicker(Activity host) {
        Intent request = next(host, CityPickerActivity.class).getIntent();
        shadowOf(host).receiveResult(request, Activity.RESULT_CANCELED, new Intent());
    }
}
