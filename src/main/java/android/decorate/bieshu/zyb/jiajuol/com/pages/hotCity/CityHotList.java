/*
 * Bean holding one hot city's name; CityListAdapter copies just this name into its hot grid.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

/**
 * One hot city; cityname is the same key as in the full city list.
 */
public class CityHotList {
    private String cityname;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }
}
