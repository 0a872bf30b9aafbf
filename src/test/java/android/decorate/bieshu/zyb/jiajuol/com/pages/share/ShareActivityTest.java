package android.decorate.bieshu.zyb.jiajuol.com.pages.share;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShareActivityTest {
    private static final String PHOTO = "http://img.decorate.example/images/white.png";

    private static ShareActivity open(String shareType, String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("url", PHOTO).putExtra("subject_url", link).putExtra("share_type", shareType);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** The host can't decode images for MediaStore (its graphics are not native), so the downloaded file is checked. */
    @Test
    public void saveToGalleryDownloadsThePhoto() throws Exception {
        ShareActivity activity = open("img", "");
        activity.findViewById(R.id.saveBtn).performClick();
        byte[] photo = Files.readAllBytes(Paths.get("stubs/backend/images/white.png"));
        File dir = activity.getExternalCacheDir();
        AppTestRunner.waitFor(() -> dir.listFiles().length == 1 && dir.listFiles()[0].length() == photo.length);
        assertArrayEquals(photo, Files.readAllBytes(dir.listFiles()[0].toPath()));
    }

    /** A case shared before it loaded has no image address: saving says so and leaves no dialog up. */
    @Test
    public void saveWithoutImageAddressClosesTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("share_type", "h5");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        activity.findViewById(R.id.saveBtn).performClick();
        assertEquals(activity.getString(R.string.save_image_false), AppTestRunner.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A photo address that answers with no image: the WeChat share says it could not get the image. */
    @Test
    public void weChatShareOfAnUndecodableImageSaysSo() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        WXAPIFactory.setWXAppInstalled(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("url", "http://img.decorate.example/images/gone.png").putExtra("share_type", "img");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        activity.findViewById(R.id.wexinBtn).performClick();
        WXAPIFactory.setWXAppInstalled(false);
        String failed = activity.getString(R.string.share_access_image_failed);
        AppTestRunner.waitFor(() -> failed.equals(AppTestRunner.toast()));
    }

    @Test
    public void qqSharesTheCaseLink() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        ShareActivity activity = open("h5", "http://m.decorate.example/case/1.html");
        activity.findViewById(R.id.qqBtn).performClick();
        AppTestRunner.waitFor(() -> Tencent.getLastShare() != null);
        Bundle share = Tencent.getLastShare();
        assertEquals("http://m.decorate.example/case/1.html", share.getString("targetUrl"));
        assertEquals(PHOTO, share.getString("imageUrl"));
        assertEquals(1, share.getInt("req_type"));
    }
}
