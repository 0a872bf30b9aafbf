/*
 * Holds one card's id, cash, description, poster and rule as strings, and can be written with Java
 * serialization because it implements Serializable.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.io.Serializable;

public class NearCompanyListCrad implements Serializable {
    /**
     * Fixed at 1, so Java serialization accepts older stored forms as long as field changes stay
     * compatible; raise it when they do not.
     */
    private static final long serialVersionUID = 1L;

    private String cash;
    private String description;
    private String id;
    private String poster;
    private String rule;

    public String getCash() {
        return cash;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPoster() {
        return poster;
    }

    public String getRule() {
        return rule;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
