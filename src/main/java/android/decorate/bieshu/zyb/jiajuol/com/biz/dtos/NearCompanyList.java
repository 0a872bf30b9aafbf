/*
 * Serializable bean for one nearby company: address, company name, distance, id, image url,
 * coordinates and phone, all strings, plus a list of NearCompanyListCrad entries.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearCompanyList implements Serializable {
    /**
     * The version id is fixed, so a serialized instance still reads back after compatible changes,
     * while an incompatible change such as a field's type still breaks reading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Public and created empty, so it is not null by default; its elements must be serializable
     * too, or serializing this object fails.
     */
    public List<NearCompanyListCrad> act_list = new ArrayList<NearCompanyListCrad>();

    private String address;
    private String company;
    private String dist;
    private String id;
    private String img_url;
    /**
     * Latitude and longitude are kept as strings, as is dist, so parse them before using them as
     * numbers.
     */
    private String latitude;
    private String longitude;
    private String tel;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getDist() {
        return dist;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTel() {
        return tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
