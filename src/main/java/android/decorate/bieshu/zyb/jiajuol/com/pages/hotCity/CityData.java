/*
 * Holds the two city lists from a hot-city response: hot cities and all cities, each starting
 * empty.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

import java.util.ArrayList;
import java.util.List;

public class CityData {

    public List<CityHotList> city_hot_list = new ArrayList<CityHotList>();
    public List<CityList> city_list = new ArrayList<CityList>();


}
