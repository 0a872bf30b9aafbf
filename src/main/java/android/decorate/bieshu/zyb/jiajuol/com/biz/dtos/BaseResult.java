/*
 * Bean for a response's code and message strings; LoginResult extends it and adds the user id, so
 * both carry these two fields.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class BaseResult {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
