/*
 * Persists cookies in an ORMLite database. One helper, shared by every instance, is created on the
 * first construction, and each instance looks up its CookiesDao from it when first needed. When
 * that lookup fails, the write operations do nothing and loadCookies returns null.
 * PersistentCookieStore calls these methods to save, load and delete cookies.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.db.CookieDatabaseHelper;
import android.decorate.bieshu.zyb.jiajuol.com.db.dao.CookiesDao;
import android.decorate.bieshu.zyb.jiajuol.com.db.entity.Cookies;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;
import java.util.List;

public class CookieDao extends BaseHttpClient {

    private static OrmLiteSqliteOpenHelper dbHelper;
    private CookiesDao         cookiesDao;

    public CookieDao(Context context) {
        // Passing null makes the parent constructor skip its HTTP client setup, and context is
        // assigned directly below instead.
        super(null);
        this.context = context.getApplicationContext();
        if (dbHelper == null) {
            synchronized (CookieDao.class) {
                if (dbHelper == null) {
                    dbHelper = new CookieDatabaseHelper(context.getApplicationContext());
                }
            }
        }
    }

    private CookiesDao getCookiesDao() {
        if (cookiesDao == null) {
            try {
                // A failed lookup leaves cookiesDao null, so the next call tries again.
                cookiesDao = (CookiesDao) dbHelper.getDao(Cookies.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return cookiesDao;
    }

    public void removeCookie(Cookies cookies) {
        CookiesDao dao = getCookiesDao();
        if(dao != null)
            dao.deleteCookie(cookies);
    }

    public void clearCookies() {
        CookiesDao dao = getCookiesDao();
        if(dao != null)
            dao.deleteAll();
    }

    public void saveCookie(Cookies cookies) {
        CookiesDao dao = getCookiesDao();
        if(dao != null)
            dao.replaceCookie(cookies);
    }

    public List<Cookies> loadCookies() {
        CookiesDao dao = getCookiesDao();
        return (dao != null ? dao.getAllCookies() : null);
    }

}
