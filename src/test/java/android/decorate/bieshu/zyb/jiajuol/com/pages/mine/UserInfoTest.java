/*
 * Tests the profile screen of a logged-in user, opened from the Mine logo. It covers a rejected
 * rename, choosing sex, a new avatar from the camera and the crop screen, and a save checked
 * against the backend's record, then logout. setUp registers, opens the Mine tab and logs in, so
 * every test starts with a session.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.app.Activity;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.mine.avatorselect.ClipImageActivity;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.Map;

import backend.BackendServer;

import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.next;
import static android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserInfoTest extends MineTestBase {

    @Before
    public void setUp() throws Exception {
        backend("user_register", "username", "dora", "password", "abc123");
        openMine();
        login("dora", "abc123");
    }

    /** The user info screen from the Mine logo, once it shows the user. */
    private UserInfoActivity openUserInfo() throws Exception {
        // Logged in, the logo opens UserInfoActivity instead of the login screen.
        main.findViewById(R.id.mine_logo).performClick();
        UserInfoActivity u = next(main, UserInfoActivity.class).get();
        // Waits until the nickname field holds the user's name, so the server's data has arrived
        // before the test edits the form.
        AppTestRunner.waitFor(() -> "dora".equals(((EditText) u.findViewById(R.id.et_nickname)).getText().toString()));
        return u;
    }

    @Test
    public void editAndSave() throws Exception {
        // A second account is registered so that renaming to its name is refused.
        backend("user_register", "username", "eve", "password", "abc123");
        UserInfoActivity u = openUserInfo();
        type(u, R.id.et_nickname, "eve");
        u.findViewById(R.id.btn_submit).performClick();
        AppTestRunner.waitFor(() -> str(R.string.update_userinfo_username_existed).equals(toast()));

        // The phone stays empty, as this user never gave one.
        type(u, R.id.et_nickname, "dora2");
        u.findViewById(R.id.rl_sex).performClick();
        // Item 1 of the sex dialog is the choice the backend later stores as the female label.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        // A new avatar: the camera's photo, cropped. (Starting the camera logs a stack trace: the host has no
        // MediaStore to turn the file uri into a content uri, but the request itself is recorded.)
        u.findViewById(R.id.rl_logo).performClick();
        // Item 0 starts the camera for a result. The test then acts as the camera: it writes a
        // 300x200 PNG to the file the intent's EXTRA_OUTPUT uri points at.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(u).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with no data makes the screen read the photo from that output file and start
        // ClipImageActivity.
        shadowOf(u).receiveResult(camera, Activity.RESULT_OK, null);
        ClipImageActivity clip = next(u, ClipImageActivity.class).get();
        clip.findViewById(R.id.btn_clip_ok).performClick();
        // The crop screen's result is handed back by hand with the request intent recorded on the
        // profile screen.
        shadowOf(u).receiveResult(shadowOf(u).getNextStartedActivityForResult().intent,
                shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());

        u.findViewById(R.id.btn_submit).performClick();
        AppTestRunner.waitFor(() -> str(R.string.update_userinfo_success).equals(toast()));
        // The record is looked up under the new name dora2, so the rename has been saved too. The
        // phone stays empty, and the avatar path holds /avatar/.
        Map<String, String> user = BackendServer.current().user("dora2");
        assertEquals(str(R.string.sex_female_text), user.get("sex"));
        assertEquals("", user.get("phone"));
        assertTrue(user.get("imgfile").contains("/avatar/"));
    }

    @Test
    public void logout() throws Exception {
        UserInfoActivity u = openUserInfo();
        u.findViewById(R.id.btn_logout).performClick();
        // Logout finishes the screen and clears the session, so after the resume the Mine name
        // returns to the login prompt.
        AppTestRunner.waitFor(u::isFinishing);
        assertFalse(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()));
        backToMine();
        assertEquals(str(R.string.login_text), mineName());
    }
}
