/*
 * Static holder for a single CityHot shared across the process; it stays null until assigned.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity.CityHot;

public class CityHolder {

    public static CityHot cityHot;

    public CityHolder() {

    }
}
