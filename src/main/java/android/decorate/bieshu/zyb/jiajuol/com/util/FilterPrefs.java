/*
 * Persists the selected filters as pairs of tag type name and item id in a private
 * SharedPreferences file. saveFilters rebuilds the whole file from the checked items of the given
 * categories. loadFilters copies the stored pairs into a new HashMap.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Category;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.FilterItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPrefs {

    private static String PREFS_NAME = "filter_sp";

    public static void clearFilters(Context cxt) {
        SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Each helper opens the file and commits on its own, so saveFilters does one synchronous write
     * for every checked item.
     */
    private static void removeFilter(Context cxt, String key) {
        SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void saveFilter(Context cxt, String key, String value) {
        SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveFilters(Context cxt, List<Category> categorys) {
        // Clearing first means a category with no checked item leaves no key behind.
        FilterPrefs.clearFilters(cxt);
        for (Category category : categorys) {
            for (FilterItem filterItem : category.getList()) {
                // Keys are per category, so when several items in one category are checked, the
                // last one in list order wins. A checked item with a null id removes what an
                // earlier item stored. E.g. checked ids "3" and then null in category "style"
                // leave no "style" key.
                if (filterItem.isChecked()) {
                    if (filterItem.getId() == null) {
                        FilterPrefs.removeFilter(cxt, category.getTag_type_name());
                    } else {
                        FilterPrefs.saveFilter(cxt, category.getTag_type_name(), filterItem.getId());
                    }
                }
            }
        }
    }

    public static HashMap<String, String> loadFilters(Context cxt) {
        HashMap<String, String> filters = new HashMap<String, String>();
        SharedPreferences prefs = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // This class writes only strings, which is what the unchecked cast relies on.
        Map<String, String> filtersMap = (Map<String, String>) prefs.getAll();
        if (filtersMap != null && !filtersMap.isEmpty()) {
            for (Map.Entry<String, String> entry : filtersMap.entrySet()) {
                filters.put(entry.getKey(), entry.getValue());
            }
        }

        // The map is never null; it is empty when nothing is stored, and it is a separate copy, so
        // editing it does not change the preferences.
        return filters;
    }

}
