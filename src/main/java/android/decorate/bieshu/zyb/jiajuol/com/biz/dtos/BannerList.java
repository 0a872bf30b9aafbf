/*
 * Plain bean for one banner entry with four string properties (banner, name, type, url), each
 * private and reached only through its getter and setter, with no checks or defaults, so unset
 * values stay null.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class BannerList {
    private String banner;
    private String name;
    private String type;
    private String url;

    public String getBanner() {
        return banner;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
