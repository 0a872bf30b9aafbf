/*
 * Maps a string to a section label by its first character. An ASCII letter gives its uppercase
 * form ("beijing" gives "B"), "1" gives "热门", and empty input, "0" or any other character gives
 * "定位".
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {

    /**
     * 获取拼音首字母
     */
    public static String getFirstLetter(String srcStr) {
        if (TextUtils.isEmpty(srcStr)) {
            return "定位";
        }
        String str = srcStr.substring(0,1);
        String reg = "^[A-Za-z]+$";
        if (Pattern.compile(reg).matcher(str).matches()) {
            return str.toUpperCase();// 是字母
        } else if ("0".equals(str)) {
            return "定位";
        } else if ("1".equals(str)) {
            return "热门";
        }
        return "定位";
    }
}
