/*
 * Holds a user's profile record. Every field is a String that starts null, with plain getters and
 * setters and no checks, so callers parse counts and codes themselves.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

/**
 * 用户信息
 */
public class UserInfo {
    /**
     * Returned by fetchUserInfo and fetchCurrentUserInfo. fetchUserInfo saves it to UserSession only when id is
     * non-null.
     */
    private String allow_message;
    /**
     * city and cityname are set independently, and nothing keeps the pair in step; the same holds
     * for province and provincename.
     */
    private String city;
    private String cityname;
    private String email;
    /**
     * addFavorite, removeFavorite, addSubject, removeSubject and submitSuggestion read this from
     * the stored user and send it as their userid parameter.
     */
    private String id;
    private String imgfile;
    private String phone;
    private String province;
    private String provincename;
    private String sex;
    /**
     * A count kept as text: parse it before arithmetic, and allow for null when the reply lacked
     * it.
     */
    private String uploadpiccount;
    private String username;
    /**
     * Text as received; no set of allowed values is checked here.
     */
    private String usertype;

    /**
     * updateToken sends its own fixed allow_message value and does not read this field.
     */
    public String getAllow_message() {
        return allow_message;
    }

    public String getCity() {
        return city;
    }

    public String getCityname() {
        return cityname;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getImgfile() {
        return imgfile;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvincename() {
        return provincename;
    }

    public String getSex() {
        return sex;
    }

    public String getUploadpiccount() {
        return uploadpiccount;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setAllow_message(String allow_message) {
        this.allow_message = allow_message;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgfile(String imgfile) {
        this.imgfile = imgfile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUploadpiccount(String uploadpiccount) {
        this.uploadpiccount = uploadpiccount;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
