/*
 * Holds a province's id and name with its list of City entries; there is no logic.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.util.List;

public class Province {
    
    /**
     * setCity_list keeps the caller's list itself, so changes to that list show here.
     */
    private List<City> city_list;

    private String id;

    private String name;

    public List<City> getCity_list() {
        return city_list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCity_list(List<City> city_list) {
        this.city_list = city_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
