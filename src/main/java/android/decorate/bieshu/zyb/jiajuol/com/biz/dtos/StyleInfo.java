/*
 * Bean holding only a style's name, null until set.
 */
package android.decorate.bieshu.zyb.jiajuol.com.biz.dtos;

public class StyleInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
