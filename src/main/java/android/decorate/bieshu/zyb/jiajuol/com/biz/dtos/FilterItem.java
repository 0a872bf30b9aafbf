/*
 * Bean for one selectable filter option: its id and name, plus a checked flag.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

/**
 * One option of a filter Category. isChecked is local state, not sent by the server.
 */
public class FilterItem {
    private String id;
    /**
     * Defaults to false, so every option starts unchecked until setIsChecked is called.
     */
    private boolean isChecked;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setName(String name) {
        this.name = name;
    }
}
