/*
 * Wrapper for a CityData payload; data is created empty so it is never null right after
 * construction.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

public class CityHot {

    public CityData data = new CityData();
}
