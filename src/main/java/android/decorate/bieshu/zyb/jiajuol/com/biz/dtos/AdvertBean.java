/*
 * BaseResult plus an AdvertData payload, created empty so it starts non-null.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class AdvertBean extends BaseResult {
    
    public AdvertData data = new AdvertData();
}
