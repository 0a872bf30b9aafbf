/*
 * Holds the subject record that Photo.setSubject_info parses from its subject_info text. Every
 * field is a String, including likes, and cost and nums, which DecorationCase keeps as long and
 * int, so numeric use needs parsing first. There is no logic: fields start null and setters store
 * whatever they receive.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class SubjectInfo {
    private String add_date;

    private String add_user;

    /**
     * city and province are plain strings here, unlike the Province type with its City list.
     */
    private String city;

    /**
     * Text, not a number; parse it before comparing, since an empty or non-numeric value will not
     * parse.
     */
    private String cost;

    private String description;

    /**
     * Only an id string; the designer record itself is not nested here.
     */
    private String designerid;

    private String housemap;

    private String housetype;

    private String id;

    private String ip;

    /**
     * Kept as raw text; nothing here turns it into a boolean.
     */
    private String isshow;

    private String likes;

    /**
     * Dates stay text in whatever format the server sent; nothing parses them.
     */
    private String modi_date;

    private String nums;

    private String province;

    private String style;

    private String subject;

    /**
     * Same field name as Subject.title_img, but the two types are filled separately.
     */
    private String title_img;

    public String getAdd_date() {
        return add_date;
    }

    public String getAdd_user() {
        return add_user;
    }

    public String getCity() {
        return city;
    }

    public String getCost() {
        return cost;
    }

    public String getDescription() {
        return description;
    }

    public String getDesignerid() {
        return designerid;
    }

    public String getHousemap() {
        return housemap;
    }

    public String getHousetype() {
        return housetype;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getLikes() {
        return likes;
    }

    public String getModi_date() {
        return modi_date;
    }

    public String getNums() {
        return nums;
    }

    public String getProvince() {
        return province;
    }

    public String getStyle() {
        return style;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setAdd_user(String add_user) {
        this.add_user = add_user;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDesignerid(String designerid) {
        this.designerid = designerid;
    }

    public void setHousemap(String housemap) {
        this.housemap = housemap;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }
}
