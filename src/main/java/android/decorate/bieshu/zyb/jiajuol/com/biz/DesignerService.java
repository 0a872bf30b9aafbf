/*
 * Loads designer-related lists from the server. Each method sends a blocking GET of baseUrl() plus
 * the RequestParams query, then parses the JSON array into the given element type. One instance is
 * created lazily and shared. A blank reply yields null rather than an empty list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Province;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DesignerService extends BaseHttpClient {

    private static DesignerService instance;

    private DesignerService(Context ctx) {
        super(ctx);
    }

    /**
     * Only the first Context passed in is used, because later calls return the instance that
     * already exists.
     */
    public static DesignerService getInstance(Context context) {
        if (DesignerService.instance == null) {
            synchronized (DesignerService.class) {
                if (DesignerService.instance == null) {
                    DesignerService.instance = new DesignerService(context);
                }
            }
        }
        return DesignerService.instance;
    }

    public List<DesignerInfo> getDesigners(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, DesignerInfo.class);
        }
        return null;
    }

    public List<Province> getProvinces(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, Province.class);
        }
        return null;
    }

    /**
     * Parses a JSON array of plain strings; for example, ["a","b"] gives a two-element list.
     */
    public List<String> getNames(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, String.class);
        }
        return null;
    }
}
