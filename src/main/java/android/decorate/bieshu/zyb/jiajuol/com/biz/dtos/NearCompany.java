/*
 * Wrapper for a list of nearby company entries; the list starts empty.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.util.ArrayList;
import java.util.List;

public class NearCompany {

    public List<NearCompanyList> data = new ArrayList<NearCompanyList>();
}
