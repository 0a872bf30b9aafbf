/*
 * Plain bean for one designer: description, id, logo, name and price as strings, plus a list of
 * Subject entries. Price is a string, so any number in it must be parsed by the caller.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.util.List;

public class DesignerInfo {
    private String description;
    private String id;
    private String logo;
    private String name;
    private String price;
    /**
     * This list is not created here, unlike the lists in BannerData and NearCompanyList, so
     * callers must allow for null until it is set.
     */
    private List<Subject> subject_list;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<Subject> getSubject_list() {
        return subject_list;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubject_list(List<Subject> subject_list) {
        this.subject_list = subject_list;
    }
}
