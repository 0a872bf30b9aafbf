package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class FavoritesStoreTest {

    @Test
    public void likeIsSeenEverywhereUntilRemoved() {
        Context app = RuntimeEnvironment.getApplication();
        // the photo viewer's like and the preloader's saved ids go to the one photo store
        LovedPhotos.addLovedPhoto(app, "p1");
        assertTrue(LovedPhotos.isLovedPhoto(app.getApplicationContext(), "p1"));
        assertFalse(LikedCases.isFavorite(app, "p1"));
        LikedCases.addFavorite(app, "s1");
        assertTrue(LikedCases.isFavorite(app, "s1"));
        assertFalse(LovedPhotos.isLovedPhoto(app, "s1"));

        LovedPhotos.removeLovedPhoto(app, "p1");
        LikedCases.removeFavorite(app, "s1");
        assertFalse(LovedPhotos.isLovedPhoto(app, "p1"));
        assertFalse(LikedCases.isFavorite(app, "s1"));

        // login empties both before they are filled again from the server
        LovedPhotos.addLovedPhoto(app, "p2");
        LikedCases.addFavorite(app, "s2");
        LovedPhotos.clean(app);
        LikedCases.clean(app);
        assertFalse(LovedPhotos.isLovedPhoto(app, "p2"));
        assertFalse(LikedCases.isFavorite(app, "s2"));
    }
}
