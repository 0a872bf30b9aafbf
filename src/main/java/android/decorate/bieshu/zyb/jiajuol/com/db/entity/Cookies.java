/*
 * Maps one row of the cookies table through ORMLite, which uses CookiesDao as the table's DAO.
 * Each annotated field is a column. Values are set only through the constructors and read back
 * through getters, because there are no setters. A changed cookie is therefore written as a new
 * object that carries the same key.
 */
package android.decorate.bieshu.zyb.jiajuol.com.db.entity;

import android.decorate.bieshu.zyb.jiajuol.com.db.dao.CookiesDao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One stored HTTP cookie. key is host + "_" + name; discard and secure are 0 or 1, createdSec is
 * the time it was stored, in seconds.
 */
@DatabaseTable(tableName = "cookies", daoClass = CookiesDao.class)
public class Cookies {

    /**
     * Marked as the ORMLite id, so this is the primary key: two cookies with the same host and
     * name map to the same row.
     */
    @DatabaseField(id = true)
    private String key;
    @DatabaseField
    private String host;
    @DatabaseField
    private String comment;
    @DatabaseField
    private String commentUrl;
    @DatabaseField
    private int discard;
    @DatabaseField
    private String domain;
    @DatabaseField
    private long createdSec;
    @DatabaseField
    private String name;
    @DatabaseField
    private String path;
    @DatabaseField
    private String portList;
    @DatabaseField
    private int secure;
    @DatabaseField
    private String value;
    @DatabaseField
    private int version;
    @DatabaseField
    private long maxAge;

    /**
     * Package-private no-argument constructor that ORMLite uses to build an object before filling
     * its fields from a row.
     */
    Cookies() {
    }

    /**
     * Sets only the key, which is enough to look up or delete a row by id; every other field keeps
     * its Java default (null or 0).
     */
    public Cookies(String key) {
        this.key = key;
    }

    /**
     * Copies every column as given, with no checks, so the caller must build key as host + "_" +
     * name itself.
     */
    public Cookies(String key, String host, String comment, String commentUrl, int discard, String domain, long createdSec,
            String name, String path, String portList, int secure, String value, int version, long maxAge) {
        this.key = key;
        this.host = host;
        this.comment = comment;
        this.commentUrl = commentUrl;
        this.discard = discard;
        this.domain = domain;
        this.createdSec = createdSec;
        this.name = name;
        this.path = path;
        this.portList = portList;
        this.secure = secure;
        this.value = value;
        this.version = version;
        this.maxAge = maxAge;
    }

    public String getKey() {
        return key;
    }

    public String getHost() {
        return host;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public int getDiscard() {
        return discard;
    }

    public String getDomain() {
        return domain;
    }

    public long getCreatedSec() {
        return createdSec;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPortList() {
        return portList;
    }

    public int getSecure() {
        return secure;
    }

    public String getValue() {
        return value;
    }

    public int getVersion() {
        return version;
    }

    public long getMaxAge() {
        return maxAge;
    }
}
