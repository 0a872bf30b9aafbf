/*
 * Fetches decoration data from the server as blocking GET requests. Each method appends the
 * RequestParams query to baseUrl(), reads the reply through fetchString and maps the JSON with
 * JsonConverter. A blank reply gives null, so callers must check for it. The methods return the
 * parsed value directly, so they belong off the main thread. One shared instance is built on first
 * use.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.BannerData;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompany;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyList;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeBean;
import android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity.CityHot;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DecorationService extends BaseHttpClient {

    private static DecorationService instance;

    private DecorationService(Context ctx) {
        super(ctx);
    }

    /**
     * Double-checked creation under the class lock. Only the first caller's Context reaches the
     * constructor; later ones are ignored.
     */
    public static DecorationService getInstance(Context context) {
        if (DecorationService.instance == null) {
            synchronized (DecorationService.class) {
                if (DecorationService.instance == null) {
                    DecorationService.instance = new DecorationService(context);
                }
            }
        }
        return DecorationService.instance;
    }

    public List<DecorationCase> getDecorationCases(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        // A body that is the literal text null becomes an empty list instead of being parsed.
        // Callers can therefore tell an empty result (empty list) from a blank reply (null).
        if ("null".equals(str))
            return new ArrayList<>();
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, DecorationCase.class);
        }
        return null;
    }

    public List<NearCompanyList> getNearCompanies(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            // The reply is a NearCompany wrapper, and only its data list is returned, so the
            // wrapper's other fields are not exposed.
            return JsonConverter.fromJson(str, NearCompany.class).data;
        }
        return null;
    }

    public DecorationCase getDecorationCase(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJson(str, DecorationCase.class);
        }
        return null;
    }

    public DesignerInfo getDesignerInfo(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJson(str, DesignerInfo.class);
        }
        return null;
    }

    public BannerData getBannerData(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJson(str, BannerData.class);
        }
        return null;
    }

    public CityHot getCityHot(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJson(str, CityHot.class);
        }
        return null;
    }
    
    /**
     * Same pattern as the other getters, except that the body is parsed as a JSON array of
     * TypeBean.
     */
    public List<TypeBean> getTypes(RequestParams params) {
        String str = fetchString(baseUrl() + params.toString());
        if (StringUtils.isNotBlank(str)) {
            return JsonConverter.fromJsonList(str, TypeBean.class);
        }
        return null;
    }
    

}
