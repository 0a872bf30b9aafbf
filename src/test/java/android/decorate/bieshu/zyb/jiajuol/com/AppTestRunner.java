/*
 * A JUnit runner plus static helpers for the app's tests. Before each test it resets process-wide
 * state inside the Robolectric sandbox: SoLoader mode, a new backend server, the chat server and
 * the service singletons. The helpers then drive the app: waitFor polls the main looper until a
 * condition holds, logIn creates a logged-in user through the real UserService and the backend,
 * next builds the screen an activity started, toast reads the latest toast's text and advance
 * moves the main clock.
 */
package android.decorate.bieshu.zyb.jiajuol.com;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.biz.RequestParams;
import android.decorate.bieshu.zyb.jiajuol.com.biz.UserService;
import android.decorate.bieshu.zyb.jiajuol.com.biz.callback.LoginCallback;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import backend.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the app's host: before the app's own JApplication is created for a test, it puts SoLoader
 * (which Fresco.initialize calls) in test mode and starts a fresh backend stand-in (stubs/backend), which the
 * app reaches through the JVM's proxy settings.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Classes must come from the sandbox's loader; loading them directly would reach copies
        // outside the sandbox that the test never sees.
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // setInTestMode must run before the app starts, since Fresco.initialize would otherwise
        // load native libraries.
        loader.loadClass("com.facebook.soloader.SoLoader").getMethod("setInTestMode").invoke(null);
        loader.loadClass("backend.BackendServer").getMethod("startForApp").invoke(null);
        // The chat manager's server is reset as well, so no state carries over from an earlier
        // test.
        loader.loadClass("com.easemob.chat.EMChatManager").getMethod("resetServer").invoke(null);
        // Each test is a fresh start of the app: its services don't keep an earlier test's Context.
        for (String service : new String[] {"DecorateApi", "PhotoService", "DecorationService", "DesignerService", "ImageDownloader"}) {
            // Each named class needs a static field called instance; without one getDeclaredField
            // throws and the test fails before it starts.
            Field instance = loader.loadClass("android.decorate.bieshu.zyb.jiajuol.com.biz." + service).getDeclaredField("instance");
            // setAccessible lets a non-public field be written.
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // super runs last, so every reset is in place before the test's application is set up.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** Runs the main looper (and the app's background threads) until the condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Robolectric's clock stands still here, so the rounds are counted.
        for (int round = 0; ; round++) {
            // idle runs every task already due on the main looper without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            // 750 rounds with a 20 ms sleep each is the 15 s limit.
            if (round > 750) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep gives background threads time to post their results to the looper.
            Thread.sleep(20);
        }
    }

    /** Registers and logs in an account through the app's UserService, as the register and login screens do. */
    public static void logIn(String name) throws Exception {
        // Uses the application Robolectric built, so it shares UserSession's preferences with the
        // app.
        UserService users = new UserService(RuntimeEnvironment.getApplication());
        RequestParams params = new RequestParams();
        params.put("username", name);
        params.put("password", "secret1");
        params.put("email", name + "@mail.example");
        // The register callback is ignored; completion is detected by the backend now holding the
        // user.
        users.register(r -> { }, params);
        // Waiting here keeps login from running before the account exists.
        waitFor(() -> BackendServer.current().user(name) != null);
        RequestParams login = new RequestParams();
        // Login sends the name under "name", while register used "username".
        login.put("name", name);
        login.put("password", "secret1");
        users.login(new LoginCallback() {
            public void onLoginComplete() { }
            public void onLoginSuccess(LoginResult loginResult) { }
            public void onLoginFailed() { }
        }, login);
        // Waits on the stored user info, which isLoggedIn reads, not on the login callback.
        waitFor(() -> UserSession.isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    /** Builds and shows the screen that `from` started last, which must be of that type. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // Takes the intent from the queue; if nothing was started it is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong screen fails with both class names shown.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The text of the last BottomToast, or "" before any. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads the text through the custom view's R.id.toast_text, so a toast without that view
        // fails here.
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(long millis) {
        // Runs, in time order, the tasks due within the span; unlike waitFor it gives background
        // threads no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
