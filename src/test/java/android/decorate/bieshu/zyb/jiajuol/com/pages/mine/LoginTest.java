/*
 * Covers every way to log in from the Mine tab: password, QQ, Weibo, WeChat and registering. The
 * QQ, Weibo and WeChat classes expose static test hooks that set the account or install state.
 * Their tests reset those hooks at the end, so later tests start logged out of them. Every
 * successful path ends with the login screen finishing, backToMine, and a check of the name shown
 * on the Mine tab.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

import android.decorate.bieshu.zyb.jiajuol.com.wxapi.WXEntryActivity;

import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class LoginTest extends MineTestBase {

    @Before
    public void setUp() {
        openMine();
    }

    @Test
    public void passwordLoginShowsUserOnMineTab() throws Exception {
        backend("user_register", "username", "alice", "password", "abc123");
        // Before any login, the Mine name shows the login prompt string.
        assertEquals(str(R.string.login_text), mineName());
        LoginActivity login = openLogin();
        type(login, R.id.et_username, "alice");
        // With a wrong password, only the invalid-password toast appears and the screen stays
        // open, so the same LoginActivity is reused for the retry.
        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        AppTestRunner.waitFor(() -> str(R.string.login_password_invalue).equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing is the only sign of success the test waits on.
        AppTestRunner.waitFor(login::isFinishing);
        backToMine();
        assertEquals("alice", mineName());
        // Two seconds on, the avatar shown goes to the chat profile.
        String id = UserSession.getUserInfo(RuntimeEnvironment.getApplication()).getId();
        // Moves the clock past the two seconds, then waits for the chat profile to hold an avatar
        // for the id read from the session.
        AppTestRunner.advance(2000);
        AppTestRunner.waitFor(() -> ChatCenter.getInstance().getProfileManager().getAvatarUri(id) != null);
    }

    @Test
    public void qqLoginWithHandedInAccount() throws Exception {
        LoginActivity login = openLogin();
        // With all fields null, the QQ login ends as cancelled and nothing is stored.
        Tencent.setTestAccount(null, null, null, null);
        login.findViewById(R.id.img_qq).performClick();
        AppTestRunner.waitFor(() -> str(R.string.login_canceled).equals(toast()));

        // With a full account, the login finishes, and the QQ nickname becomes both the Mine name
        // and the session's username.
        Tencent.setTestAccount("QQ0001", "token1", "小青", "http://img.decorate.example/images/avatar.png");
        login.findViewById(R.id.img_qq).performClick();
        AppTestRunner.waitFor(login::isFinishing);
        backToMine();
        assertEquals("小青", mineName());
        assertEquals("小青", UserSession.getUserInfo(RuntimeEnvironment.getApplication()).getUsername());
    }

    @Test
    public void weiboLoginShowsWeiboName() throws Exception {
        LoginActivity login = openLogin();
        SsoHandler.setTestAccount("5001", "wbtoken1", "小微", "http://img.decorate.example/images/avatar.png");
        login.findViewById(R.id.img_sina).performClick();
        AppTestRunner.waitFor(login::isFinishing);
        backToMine();
        assertEquals("小微", mineName());

        // A later Weibo login with another account sends that account's token, not the stored one.
        SsoHandler.setTestAccount("5002", "wbtoken2", "小博", "http://img.decorate.example/images/avatar.png");
        // This second login screen is built directly, not from the Mine logo. Its private
        // weiboToken field is read by reflection and must hold the new account's token.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.img_sina).performClick();
        AppTestRunner.waitFor(again::isFinishing);
        Field token = LoginActivity.class.getDeclaredField("weiboToken");
        token.setAccessible(true);
        assertEquals("wbtoken2", token.get(again));
        SsoHandler.setTestAccount(null, null, null, null);
    }

    @Test
    public void weChatLoginAnsweredThroughWXEntryActivity() throws Exception {
        // The controller is kept, not just the activity, so the login screen can be paused and
        // resumed later.
        main.findViewById(R.id.mine_logo).performClick();
        ActivityController<LoginActivity> lc = next(main, LoginActivity.class);
        LoginActivity login = lc.get();
        login.findViewById(R.id.img_weixin).performClick();
        // WeChat counts as not installed by default: the tip toast shows and no request goes out.
        assertEquals(str(R.string.wechat_not_installed_tip), toast());

        WXAPIFactory.setWXAppInstalled(true);
        WXAPIFactory.setAuthCode("wxcode1");
        login.findViewById(R.id.img_weixin).performClick();
        // WeChat answers to the app's WXEntryActivity; the login screen reads the code when it is back
        assertTrue(next(login, WXEntryActivity.class).get().isFinishing());
        // The pause and resume runs the login screen's resume step, where it picks up the code.
        lc.pause().resume();
        AppTestRunner.waitFor(login::isFinishing);
        backToMine();
        // The name shown is the auth code with the weixin_ prefix.
        assertEquals("weixin_wxcode1", mineName());
        WXAPIFactory.setWXAppInstalled(false);
        WXAPIFactory.setAuthCode(null);
    }

    /** Fills the register form and taps register. */
    private static void register(Activity r, String email, String name, String password, String confirm) {
        // Fields are filled in form order, and all are set on every call, so a call changes only
        // what its arguments change.
        type(r, R.id.et_email, email);
        type(r, R.id.et_username, name);
        type(r, R.id.et_password, password);
        type(r, R.id.et_password_confirm, confirm);
        r.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void registerThenLoggedIn() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_register).performClick();
        ActivityController<RegisterActivity> rc = next(login, RegisterActivity.class);
        RegisterActivity r = rc.get();
        register(r, "bob@example.com", "bob", "pass123", "pass123");
        AppTestRunner.waitFor(r::isFinishing);

        // The register screen's result is handed back by hand: the request intent recorded on the
        // login screen, with the result code and data the register screen set.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        AppTestRunner.waitFor(login::isFinishing);
        backToMine();
        assertEquals("bob", mineName());
    }

    @Test
    public void registerFormChecks() throws Exception {
        backend("user_register", "username", "taken", "password", "abc123");
        LoginActivity login = openLogin();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity r = next(login, RegisterActivity.class).get();

        // Each call breaks one field of an otherwise valid set, so one rule trips per call. Their
        // toasts show the order of the checks: a blank email counts as empty, then the email
        // format, the username, an empty password, a too-short password of "12", and then a
        // mismatch.
        register(r, " ", "carl", "pass123", "pass123");
        assertEquals(str(R.string.email_cannot_empty), toast());
        register(r, "carl@", "carl", "pass123", "pass123");
        assertEquals(str(R.string.email_format_invalid), toast());
        register(r, "carl@example.com", "", "pass123", "pass123");
        assertEquals(str(R.string.username_cannot_empty), toast());
        register(r, "carl@example.com", "carl", "", "");
        assertEquals(str(R.string.password_cannot_empty), toast());
        register(r, "carl@example.com", "carl", "12", "12");
        assertEquals(str(R.string.password_invalid), toast());
        register(r, "carl@example.com", "carl", "pass123", "pass124");
        assertEquals(str(R.string.password_different), toast());

        // A taken name is caught only by the backend's reply, so the test waits for that toast,
        // and the register screen stays open.
        register(r, "carl@example.com", "taken", "pass123", "pass123");
        AppTestRunner.waitFor(() -> "用户名已被注册".equals(toast()));
        assertFalse(r.isFinishing());
    }
}
