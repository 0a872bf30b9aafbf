/*
 * ORMLite dao over the Cookies table with a String id. Each method wraps one ORMLite call and
 * turns its SQLException into a log line, so a failed delete or replace looks like success to the
 * caller, and a failed read returns an empty list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.db.dao;

import android.decorate.bieshu.zyb.jiajuol.com.db.entity.Cookies;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Dao of the cookie table, keyed by host + "_" + name. Failures are logged, not thrown.
 */
public class CookiesDao extends BaseDaoImpl<Cookies, String> {

    private static final String TAG = CookiesDao.class.getSimpleName();

    public CookiesDao(ConnectionSource connectionSource, Class<Cookies> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public void deleteCookie(Cookies cookies) {
        try {
            // Deletes by the cookie's key, so any Cookies with the same key removes the stored
            // row, not only this instance.
            deleteById(cookies.getKey());
        } catch (SQLException e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    public void deleteAll() {
        try {
            // A delete builder with no where clause removes every row.
            deleteBuilder().delete();
        } catch (SQLException e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    /**
     * Inserts the cookie, or replaces the stored one with the same key.
     */
    public void replaceCookie(Cookies cookies) {
        try {
            createOrUpdate(cookies);
        } catch (SQLException e) {
            LogUtil.error(TAG, e.toString());
        }
    }

    public List<Cookies> getAllCookies() {
        try {
            return queryForAll();
        } catch (SQLException e) {
            LogUtil.error(TAG, e.toString());
            // A new list on each failure, so callers may modify it.
            return new ArrayList<Cookies>();
        }
    }
}
