/*
 * Implements java.net.CookieStore for the shared CookieManager. Rows in the database, reached
 * through CookieDao, are the source of truth, and cookieMap caches cookies by host. add turns each
 * cookie into a row keyed by host and name, or deletes that row when the cookie has already
 * expired. get reloads every stored row, keeps the rows that match the request host, and rebuilds
 * them as HttpCookie objects with their remaining lifetime. It caches them under the request host,
 * then adds unexpired matching cookies cached for other hosts. All public methods are synchronized
 * on the store.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.db.entity.Cookies;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersistentCookieStore implements CookieStore {
    /**
     * Filled only by get, because add writes to the database alone, so getCookies and getURIs
     * cover only hosts that have been read at least once.
     */
    private final Map<URI, List<HttpCookie>> cookieMap;
    private CookieDao dao;

    public PersistentCookieStore(Context context) {
        cookieMap = new HashMap<URI, List<HttpCookie>>();
        this.dao = new CookieDao(context);
    }

    /**
     * Reduces a URI to scheme http and its host with no path or query, so all requests to one host
     * share one cache key and one row prefix. A URI that cannot be rebuilt is returned unchanged.
     */
    private URI toHostUri(URI uri) {
        if (uri == null) {
            return null;
        }
        try {
            return new URI("http", uri.getHost(), null, null);
        } catch (URISyntaxException e) {
            return uri;
        }
    }

    /**
     * Matches when host equals the stored host, or when the stored domain is a suffix of host. For
     * example, host x.y.z with domain .y.z matches because the last 4 characters agree, while host
     * y.z fails because the domain is longer.
     */
    private boolean matchesDomain(String host, String domain, String scope) {
        if (host == null) {
            return false;
        }
        if (host.equals(domain)) {
            return true;
        }
        int scopeLen = scope.length();
        int hostLen = host.length();
        if (scopeLen > hostLen) {
            return false;
        }
        for (int i = 0; i < scopeLen; i++) {
            char expectedChar = scope.charAt(scopeLen - i - 1);
            char givenChar = host.charAt(hostLen - i - 1);
            if (givenChar != expectedChar) {
                return false;
            }
        }
        return host.contains(scope);

    }

    /**
     * Returns true even when it only deletes; only a null URI or cookie returns false, and add
     * ignores the result.
     */
    private boolean storeCookie(URI uri, HttpCookie cookie) {
        if (uri == null || cookie == null) {
            return false;
        }
        // expired cookies are not persisted: the server expires one to delete the stored cookie
        if (cookie.hasExpired()) {
            dao.removeCookie(new Cookies(uri.getHost() + "_" + cookie.getName()));
            return true;
        }
        // The host_name key means a cookie with the same host and name maps to the same row, which
        // saveCookie replaces.
        final String primaryKey = uri.getHost() + "_" + cookie.getName();
        // Creation time is stored in whole seconds so get can work out the remaining max-age;
        // booleans are stored as 1 or 0.
        Cookies cookies = new Cookies(primaryKey, uri.getHost(), cookie.getComment(), cookie.getCommentURL(),
                cookie.getDiscard() ? 1 : 0, cookie.getDomain(), System.currentTimeMillis() / 1000L, cookie.getName(),
                cookie.getPath(), cookie.getPortlist(), cookie.getSecure() ? 1 : 0, cookie.getValue(),
                cookie.getVersion(), cookie.getMaxAge());
        dao.saveCookie(cookies);
        return true;
    }

    @Override
    public synchronized void add(URI requestUri, HttpCookie cookie) {
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }

        // The request URI is cut down to its host, so path and scheme never give a cookie separate
        // rows.
        URI uri = toHostUri(requestUri);
        storeCookie(uri, cookie);
    }

    @Override
    public synchronized List<HttpCookie> get(URI requestUri) {
        if (requestUri == null) {
            throw new NullPointerException("uri == null");
        }

        List<HttpCookie> cookies = new ArrayList<HttpCookie>();
        List<Cookies> cookiesDb = dao.loadCookies();
        if (cookiesDb != null && cookiesDb.size() > 0) {
            for (Cookies stored : cookiesDb) {
                if (stored != null && matchesDomain(requestUri.getHost(), stored.getHost(), stored.getDomain())) {
                    HttpCookie httpCookie = new HttpCookie(stored.getName(), stored.getValue());
                    httpCookie.setComment(stored.getComment());
                    httpCookie.setCommentURL(stored.getCommentUrl());
                    httpCookie.setDiscard(stored.getDiscard() == 1);
                    httpCookie.setDomain(stored.getDomain());
                    // a stored lifetime counts from when the cookie was stored; a negative one never ends
                    long maxAge = stored.getMaxAge();
                    long age = System.currentTimeMillis() / 1000L - stored.getCreatedSec();
                    // For example, maxAge 3600 stored 1000 seconds ago gives 2600. Stored 4000
                    // seconds ago it gives 0, which makes hasExpired true, so the cookie is
                    // dropped below.
                    httpCookie.setMaxAge(maxAge < 0 ? maxAge : Math.max(0, maxAge - age));
                    httpCookie.setPath(stored.getPath());
                    httpCookie.setPortlist(stored.getPortList());
                    httpCookie.setSecure(stored.getSecure() == 1);
                    httpCookie.setVersion(stored.getVersion());
                    if (!httpCookie.hasExpired()) {
                        cookies.add(httpCookie);
                    }
                }
            }
        }
        // remember the cookies loaded for this URI's host
        if (cookies.size() > 0) {
            cookieMap.put(toHostUri(requestUri), cookies);
        }
        // get all cookies that domain matches the URI
        for (Map.Entry<URI, List<HttpCookie>> entry : cookieMap.entrySet()) {
            // The request host's own entry is skipped, because its cookies were just loaded from
            // the database above.
            if (toHostUri(requestUri).equals(entry.getKey())) {
                continue;
            }
            List<HttpCookie> lst = entry.getValue();
            for (Iterator<HttpCookie> it = lst.iterator(); it.hasNext(); ) {
                HttpCookie c = it.next();
                // Cookies cached under other hosts are added when their domain attribute covers
                // the request host, and expired ones are pruned from the cache along the way.
                if (HttpCookie.domainMatches(c.getDomain(), requestUri.getHost())) {
                    if (c.hasExpired()) {
                        it.remove();
                    } else if (!cookies.contains(c)) {
                        cookies.add(c);
                    }
                }
            }
        }
        // Callers receive a read-only view.
        return Collections.unmodifiableList(cookies);
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        // Reports only cached cookies, and drops expired ones from the cache while collecting
        // them.
        List<HttpCookie> rt = new ArrayList<HttpCookie>();
        for (List<HttpCookie> list : cookieMap.values()) {
            for (Iterator<HttpCookie> i = list.iterator(); i.hasNext(); ) {
                HttpCookie cookie = i.next();
                if (cookie.hasExpired()) {
                    i.remove();
                } else if (!rt.contains(cookie)) {
                    rt.add(cookie);
                }
            }
        }

        return Collections.unmodifiableList(rt);
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> uris = new ArrayList<URI>(cookieMap.keySet());
        uris.remove(null);
        return Collections.unmodifiableList(uris);
    }

    @Override
    public synchronized boolean remove(URI requestUri, HttpCookie cookie) {
        // argument can't be null
        if (cookie == null) {
            throw new NullPointerException("cookie == null");
        }

        URI uri = toHostUri(requestUri);
        // Only a host already in the cache is handled; for any other host the stored row is kept
        // and false is returned.
        List<HttpCookie> lst = cookieMap.get(uri);
        if (lst == null) {
            return false;
        }

        String host = uri.getHost();
        String name = cookie.getName();
        Cookies cookies = new Cookies(host + "_" + name);
        // The database row is deleted before the cached copy, using the same host_name key as
        // storeCookie.
        dao.removeCookie(cookies);
        return lst.remove(cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        // The result reflects only the cache; the database is cleared even when the cache was
        // empty and false is returned.
        boolean result = !cookieMap.isEmpty();
        cookieMap.clear();
        dao.clearCookies();
        return result;
    }

}
