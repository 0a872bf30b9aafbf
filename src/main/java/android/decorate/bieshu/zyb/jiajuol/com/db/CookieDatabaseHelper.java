/*
 * ORMLite open helper for the cookies.db SQLite database: creating the database builds the Cookies
 * table, and any version change drops that table and recreates it empty.
 */
package android.decorate.bieshu.zyb.jiajuol.com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.decorate.bieshu.zyb.jiajuol.com.db.entity.Cookies;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The database holding the HTTP cookies, one table of Cookies rows.
 */
public class CookieDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "cookies.db";
    /**
     * Raising this runs onUpgrade, which deletes every stored cookie.
     */
    private static final int DATABASE_VERSION = 1;

    public CookieDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Cookies.class);
        } catch (SQLException e) {
            // SQLException is checked, so it is rethrown unchecked, and opening the database fails
            // rather than leaving it without the table.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true ignores errors when the table is missing, so the upgrade also works on a
            // database without it.
            TableUtils.dropTable(connectionSource, Cookies.class, true);
            TableUtils.createTable(connectionSource, Cookies.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
