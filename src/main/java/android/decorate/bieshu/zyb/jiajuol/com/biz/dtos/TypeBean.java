/*
 * Holds a name, selected and no_selected strings, a tag type name and a list of TypeList entries.
 * It has the same four strings as Category but extends BaseResult.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

import java.util.ArrayList;
import java.util.List;

public class TypeBean extends BaseResult {

    /**
     * Public and starts as an empty ArrayList, so it stays non-null until someone assigns null; it
     * has no getter or setter.
     */
    public List<TypeList> list = new ArrayList<>();

    private String name;

    private String no_selected;

    private String selected;

    private String tag_type_name;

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
