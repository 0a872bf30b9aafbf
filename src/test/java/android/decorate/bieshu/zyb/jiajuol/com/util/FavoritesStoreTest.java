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
        AccountCleaner.addLovedPhoto(app, "p1");
        assertTrue(AccountCleaner.isLovedPhoto(app.getApplicationContext(), "p1"));
        assertFalse(CacheCleaner.isFavorite(app, "p1"));
        CacheCleaner.addFavorite(app, "s1");
        assertTrue(CacheCleaner.isFavorite(app, "s1"));
        assertFalse(AccountCleaner.isLovedPhoto(app, "s1"));

        AccountCleaner.removeLovedPhoto(app, "p1");
        CacheCleaner.removeFavorite(app, "s1");
        assertFalse(AccountCleaner.isLovedPhoto(app, "p1"));
        assertFalse(CacheCleaner.isFavorite(app, "s1"));

        // login empties both before they are filled again from the server
        AccountCleaner.addLovedPhoto(app, "p2");
        CacheCleaner.addFavorite(app, "s2");
        AccountCleaner.clean(app);
        CacheCleaner.clean(app);
        assertFalse(AccountCleaner.isLovedPhoto(app, "p2"));
        assertFalse(CacheCleaner.isFavorite(app, "s2"));
    }
}
