/*
 * Holds one filter category: a name, a tag type name, selected and no_selected strings, and the
 * list of FilterItem options it offers, with getters and setters only.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.util.List;

public class Category {
    
    /**
     * setList stores the caller's list itself, so later changes to that list show here; it is null
     * until set.
     */
    private List<FilterItem> list;

    private String name;

    private String no_selected;

    private String selected;

    private String tag_type_name;

    public List<FilterItem> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getNo_selected() {
        return no_selected;
    }

    public String getSelected() {
        return selected;
    }

    public String getTag_type_name() {
        return tag_type_name;
    }

    public void setList(List<FilterItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNo_selected(String no_selected) {
        this.no_selected = no_selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setTag_type_name(String tag_type_name) {
        this.tag_type_name = tag_type_name;
    }

}
