/*
 * Bean for a single type entry: an id and a name, both strings left null until set.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class TypeList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
