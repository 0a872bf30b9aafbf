/*
 * Wrapper for a response's banner entries; the data list starts empty.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.util.ArrayList;
import java.util.List;

public class BannerData {

    public List<BannerList> data = new ArrayList<BannerList>();
}
