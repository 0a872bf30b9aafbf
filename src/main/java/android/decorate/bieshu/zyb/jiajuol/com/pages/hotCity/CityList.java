/*
 * Plain bean for one city entry, with every field kept as a String and read or written only
 * through its getter and setter pair. It holds no logic, so ids, order and pinyin are stored
 * exactly as given, with no parsing or checks.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

public class CityList {
    private String cityname;
    private String capital;
    private String desp;
    /**
     * Kept as text, so any numeric ordering has to parse it first, because comparing strings puts
     * "10" before "9".
     */
    private String order_sort;
    private String pinyin;
    private String city_id;
    private String province_id;
    public String getCapital() {
        return capital;
    }
    public String getCity_id() {
        return city_id;
    }
    public String getCityname() {
        return cityname;
    }
    public String getDesp() {
        return desp;
    }
    public String getOrder_sort() {
        return order_sort;
    }
    public String getPinyin() {
        return pinyin;
    }
    public String getProvince_id() {
        return province_id;
    }
    public void setCapital(String capital) {
        this.capital = capital;
    }
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
    public void setDesp(String desp) {
        this.desp = desp;
    }
    public void setOrder_sort(String order_sort) {
        this.order_sort = order_sort;
    }
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }


}
