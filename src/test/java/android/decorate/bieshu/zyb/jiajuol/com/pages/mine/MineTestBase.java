/*
 * Base for the Mine tab tests: openMine builds MainActivity on that tab and keeps its controller,
 * which backToMine later pauses and resumes to play a return from another screen. The other
 * helpers type into forms, read resource strings, log in through the real login screen, or send
 * setup requests straight to the backend over HTTP. openMine must run before any helper that
 * touches main or mainController.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.login.LoginActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;

/** The Mine tab of MainActivity and the steps the tests share. */
abstract class MineTestBase {
    /**
     * Kept so backToMine can drive MainActivity's lifecycle after another screen finishes.
     */
    ActivityController<MainActivity> mainController;
    MainActivity main;

    void openMine() {
        // The TAB_TYPE extra of 4 makes MainActivity open on the Mine tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("TAB_TYPE", 4);
        mainController = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = mainController.get();
        // Advancing by 0 runs tasks already posted, without moving the clock.
        AppTestRunner.advance(0);
    }

    /** Returns to the Mine tab once the other screen is gone. */
    void backToMine() {
        // The pause then resume lets the Mine tab run its resume step again, which is where its
        // name and lists refresh.
        mainController.pause().resume();
        AppTestRunner.advance(0);
    }

    String mineName() {
        return ((TextView) main.findViewById(R.id.mine_name)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Test setup straight on the backend stand-in (not through the app): act with key, value pairs. */
    static void backend(String act, String... kv) throws Exception {
        // Builds act=<act>&k1=v1&k2=v2 with only the values URL-encoded. An odd number of kv items
        // throws ArrayIndexOutOfBoundsException. For example backend("user_register", "username",
        // "a", "password", "b") sends act=user_register&username=a&password=b.
        StringBuilder q = new StringBuilder("act=" + act);
        for (int i = 0; i < kv.length; i += 2) {
            q.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        URL url = new URL("http://127.0.0.1:" + backend.BackendServer.current().port()
                + "/api/house/android/0100/pic_photo.php?" + q);
        // NO_PROXY sends the request straight to the local port. Reading the whole body blocks
        // until the backend has answered, and getInputStream throws IOException on an error
        // status, which fails the test.
        HttpURLConnection c = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** Opens the login screen from the Mine logo (logged out). */
    LoginActivity openLogin() {
        // The logo opens the login screen only while logged out; when logged in it opens the user
        // info screen instead.
        main.findViewById(R.id.mine_logo).performClick();
        return next(main, LoginActivity.class).get();
    }

    /** A password login from the Mine tab, back on the Mine tab at the end. */
    void login(String name, String password) throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_username, name);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the login screen to finish, so the session is stored before the Mine tab
        // resumes.
        AppTestRunner.waitFor(login::isFinishing);
        backToMine();
    }
}
