/*
 * Login response: BaseResult's code and message plus the signed-in user's id.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class LoginResult extends BaseResult {
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
