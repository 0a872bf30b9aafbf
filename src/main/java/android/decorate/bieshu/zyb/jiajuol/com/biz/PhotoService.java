/*
 * Retrieves photo lists, categories, keywords and adverts from the server with blocking GET
 * requests built from baseUrl() and a RequestParams query. The JSON is mapped through
 * JsonConverter, and a single lazily created instance is shared. Blank replies give null; only
 * getPhotos maps the literal text null to an empty list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.AdvertBean;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Category;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Photo;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PhotoService extends BaseHttpClient {

    private static PhotoService instance;

    private PhotoService(Context ctx) {
        super(ctx);
    }

    /**
     * Later calls ignore their Context and return the instance made with the first one.
     */
    public static PhotoService getInstance(Context context) {
        if (PhotoService.instance == null) {
            synchronized (PhotoService.class) {
                if (PhotoService.instance == null) {
                    PhotoService.instance = new PhotoService(context);
                }
            }
        }
        return PhotoService.instance;
    }

    public List<Photo> getPhotos(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if ("null".equals(str))
            return new ArrayList<>();
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, Photo.class);
        }
        return null;
    }

    /**
     * Builds its own parameters, so the query holds only act=category_list.
     */
    public List<Category> getCategories() {
        RequestParams params = new RequestParams();
        params.put("act", "category_list");
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, Category.class);
        }
        return null;
    }

    public List<Photo> getPhotoListFromArray(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
        	// The reply may wrap the array in an extra pair of brackets, and one bracket is
        	// removed from each end. For example, [[{..},{..}]] becomes [{..},{..}] before
        	// parsing. Each end is checked on its own.
        	if (str.startsWith("[[")) {
        		str = str.substring(1);
        	}
        	if (str.endsWith("]]")) {
        		str = str.substring(0, str.length() - 1);
        	}
            return JsonConverter.fromJsonList(str, Photo.class);
        }
        return null;
    }

    public List<Photo> getPhotoPage(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, Photo.class);
        }
        return null;
    }

    /**
     * Keywords arrive as a JSON array of strings.
     */
    public List<String> getHotKeywords(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, String.class);
        }
        return null;
    }

    /**
     * Parses a single JSON object rather than an array.
     */
    public AdvertBean getAdvert(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJson(str, AdvertBean.class);
        }
        return null;
    }
}
