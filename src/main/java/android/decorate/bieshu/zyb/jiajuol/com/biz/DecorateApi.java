/*
 * Turns server actions into Java calls. Each method fills a RequestParams with an "act" name and
 * fields, then does one of two things: it appends params.toString() to baseUrl() and reads the
 * body with fetchString, or it posts toFormBody() to baseUrl() plus a fixed act with postString.
 * Bodies become DTOs through JsonConverter, or become a Boolean by looking for marker text such as
 * "ok". Per-user calls read the stored LoginResult or UserInfo from UserSession through the
 * inherited context, and fetchUserInfo writes UserInfo back. Those calls therefore depend on what
 * was stored earlier.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.LoginResult;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.UserInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.DeviceIdUtils;
import android.decorate.bieshu.zyb.jiajuol.com.util.JsonConverter;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.UserSession;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Singleton API client. Each call builds RequestParams, appends them to baseUrl(), fetches the body
 * and converts it. A blank body gives null or false.
 */
public class DecorateApi extends BaseHttpClient {
    
    /**
     * Log tag; updateToken uses it to log the raw response.
     */
    private static final String TAG = DecorateApi.class.getSimpleName();
    
    /**
     * Private, so getInstance is the only way to create the client.
     */
    private DecorateApi(Context context){
        super(context);
    }
    
    /**
     * Created on the first getInstance call, then shared by every later caller.
     */
    private static DecorateApi instance = null;
    
    /**
     * The context from the first call is the one kept; later calls return the existing client and
     * ignore their argument. The second null check inside the lock stops two threads that both saw
     * null from building two clients.
     */
    public static DecorateApi getInstance(Context context){
        if(instance==null){
            synchronized (DecorateApi.class) {
                if(instance==null){
                    instance = new DecorateApi(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * 搜索
     * @param params   搜索参数
     * @return 返回搜索条件的Subject列表
     */
    public List<Subject> searchSubjects(RequestParams params){
        // The caller's params carry the whole query, including the action name; nothing is added
        // here.
        String response = fetchString(baseUrl() + params.toString());
        List<Subject> searchObj = null;
        if(StringUtils.isNotBlank(response)){
            // JsonConverter turns the body into a list of Subject.
            searchObj = JsonConverter.fromJsonList(response, Subject.class);
        }
        return searchObj;
    }
    /**
     * 获取当前登录用户的信息
     * @return 返回Userinfo，未登录时返回null
     */
    public UserInfo fetchCurrentUserInfo(){
        // With no stored login, no request is made and null is returned.
        LoginResult loginResult = UserSession.getLoginResult(context);
        UserInfo userInfo = null;
        if(loginResult!=null){
            RequestParams params = new RequestParams();
            params.put("act", "get_user_info");
            // The id comes from the stored login, not a parameter, and unlike fetchUserInfo the
            // result is not saved to UserSession.
            params.put("id",loginResult.getUserid());
            String response = fetchString(baseUrl() + params.toString());
            if(StringUtils.isNotBlank(response)){
                userInfo = JsonConverter.fromJson(response, UserInfo.class);
            }
        }
        return userInfo;
    }
  
    /**
     * 获取字符串列表
     * @param params 参数
     * @return 将返回的JSON数组转换为List<String>
     */
    public List<String> queryStrings(RequestParams params){
        // Same steps as searchSubjects, but each element is read as a String.
        String response = fetchString(baseUrl() + params.toString());
        List<String> searchObj = null;
        if(StringUtils.isNotBlank(response)){
            searchObj = JsonConverter.fromJsonList(response, String.class);
        }
        return searchObj;
    }
    /**
     * 获取用户信息
     * @param userID 用户id
     * @return 返回用户信息，id不为空时保存到本地
     */
    public UserInfo fetchUserInfo(String userID){
        // Sends the same get_user_info action as fetchCurrentUserInfo, but for any id the caller
        // passes and without needing a stored login.
        RequestParams params = new RequestParams();
        params.put("act", "get_user_info");
        params.put("id",userID);
        String response = fetchString(baseUrl() + params.toString());
        UserInfo userInfo = null;
        if(StringUtils.isNotBlank(response)){
            userInfo = JsonConverter.fromJson(response, UserInfo.class);
            // A parsed reply without an id is still returned, but saveUserInfo is not called for
            // it.
            if(userInfo.getId() != null){
                UserSession.saveUserInfo(context,userInfo);
            }
        }
        return userInfo;
    }

    /**
     * 获取字符串列表
     * @param params
     * @return String类型的List对象
     */
    public List<String> queryTexts(RequestParams params){
        // Same steps as queryStrings.
        String response = fetchString(baseUrl() + params.toString());
        List<String> searchObj = null;
        if(StringUtils.isNotBlank(response)){
            searchObj = JsonConverter.fromJsonList(response, String.class);
        }
        return searchObj;
    }
    
    /**
     * 更新token
     */
    public void updateToken(){
        // Returns nothing and reports no failure, so the caller cannot tell how the server
        // answered.
        RequestParams params = new RequestParams();
        params.put("act", "update_token");
        // The device id goes into mac_id, mac_aid and token, fetched separately for each field.
        params.put("mac_id",DeviceIdUtils.getDeviceId(context));
        params.put("mac_aid",DeviceIdUtils.getDeviceId(context));
        params.put("token",DeviceIdUtils.getDeviceId(context));
        // Fixed to no; this method offers no way to send any other value.
        params.put("allow_message","no");
        String response = fetchString(baseUrl() + params.toString());
        // The reply is only logged, never parsed.
        if(StringUtils.isNotBlank(response)){
            LogUtil.log(TAG, response);
        }
    }
    
    public Boolean applyFreeDesign(RequestParams params){
        
        // The action goes in the URL, and the caller's params travel in the form body.
        String response = postString(baseUrl() + "act=apply_free_design", params.toFormBody());
        Boolean result = false;
        if(StringUtils.isNotBlank(response)){
            // A substring test on the whole body: any reply containing ok counts as success.
            if(response.contains("ok")){
                result = true;
            }
        }
        return result;
    }
    
    public Boolean addFavorite(String photoId){
        RequestParams params = new RequestParams();
        params.put("act", "user_add_favorites");
        params.put("photoid",photoId);
        // Requires a stored UserInfo, since its id is read straight from UserSession.
        params.put("userid", UserSession.getUserInfo(context).getId());
        params.put("mac_id",DeviceIdUtils.getDeviceId(context));
        params.put("mac_aid",DeviceIdUtils.getDeviceId(context));
        // addSubject and submitSuggestion send the same device and app fields.
        params.put("mac_type",DeviceInfo.MAC_TYPE);
        params.put("mac_os", DeviceInfo.MAC_OS);
        params.put("app","pic_photo_android_house_zbh");
        params.put("v","1.0.0");
        String response = fetchString(baseUrl() + params.toString());
        Boolean result = false;
        
        if(StringUtils.isNotBlank(response)){
            // A reply containing either ok or exist gives true; anything else, including a blank
            // body, gives false.
            if(response.contains("ok") || response.contains("exist")){
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * 返回结果中包含"yes"时为true
     */
    public Boolean hasAppliedFreeDesign(RequestParams params){
        // The caller builds the whole query, and a blank reply gives false.
        String response = fetchString(baseUrl() + params.toString());
        Boolean result = false;
        if(StringUtils.isNotBlank(response)){
            result = response.contains("yes");
        }
        return result;
    }
    
    public Boolean removeFavorite(String photoId){
        RequestParams params = new RequestParams();
        params.put("act", "user_delete_favorites");
        params.put("photoid",photoId);
        params.put("userid",UserSession.getUserInfo(context).getId());
        // Only act, photoid and userid are sent, without the device fields that addFavorite adds.
        String response = fetchString(baseUrl() + params.toString());
        Boolean result = false;
        if(StringUtils.isNotBlank(response)){
            // True only when the body contains the text 1000, a different marker from the ok that
            // the add calls check.
            result = response.contains("1000");
        }
        return result;
    }
    
    public Boolean submitSuggestion(RequestParams params){
        // Fields are put into the caller's own params object, so it comes back changed.
        params.put("mac_id",DeviceIdUtils.getDeviceId(context));
        params.put("mac_id",DeviceIdUtils.getDeviceId(context));
        params.put("mac_aid",DeviceIdUtils.getDeviceId(context));
        params.put("mac_type",  DeviceInfo.MAC_TYPE);
        params.put("mac_os",  DeviceInfo.MAC_OS);
        params.put("app","pic_photo_android_house_zbh");
        params.put("v","1.0.0");
        // userid is added only when a user is stored, so a suggestion can be sent without one.
        if(UserSession.getUserInfo(context) != null){
            params.put("userid",UserSession.getUserInfo(context).getId());
        }
        
        // Same post pattern as applyFreeDesign, with the action fixed to suggestion.
        String response = postString(baseUrl() + "act=suggestion", params.toFormBody());
        
        Boolean result = false;
        
        if(StringUtils.isNotBlank(response)){
            if(response.contains("ok")){
                result = true;
            }
        }
        return result;
    }

    public Boolean addSubject(String subjectID){
        RequestParams params = new RequestParams();
        params.put("act", "user_add_subject");
        params.put("subject_id",subjectID);
        // Same request shape as addFavorite, with subject_id in place of photoid; a stored user is
        // required.
        params.put("userid", UserSession.getUserInfo(context).getId());
        params.put("mac_id",DeviceIdUtils.getDeviceId(context));
        params.put("mac_aid",DeviceIdUtils.getDeviceId(context));
        params.put("mac_type",DeviceInfo.MAC_TYPE);
        params.put("mac_os", DeviceInfo.MAC_OS);
        params.put("app","pic_photo_android_house_zbh");
        params.put("v","1.0.0");
        String response = fetchString(baseUrl() + params.toString());
        Boolean result = false;
        if(StringUtils.isNotBlank(response)){
            // Same ok-or-exist test as addFavorite.
            if(response.contains("ok") || response.contains("exist")){
                result = true;
            }
        }
        return result;
    }
    
    public Boolean removeSubject(String subjectID){
        RequestParams params = new RequestParams();
        params.put("act", "user_delete_subject");
        params.put("subject_id",subjectID);
        params.put("userid",  UserSession.getUserInfo(context).getId());
        String response = fetchString(baseUrl() + params.toString());
        Boolean result = false;
        // Any non-blank reply counts as success; the body's content is not examined.
        if(StringUtils.isNotBlank(response)){
            result = true;
        }
        return result;
    }
}
