/*
 * Handles a tap on one option in a category's filter grid. It makes the tapped option the only
 * checked one in that category and redraws the grid.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Category;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.FilterItem;
import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterAdapter adapter;
    final Category category;
    final FilterItemGridAdapter gridAdapter;

    FilterItemClickListener(FilterAdapter adapter, Category category, FilterItemGridAdapter gridAdapter) {
        this.adapter = adapter;
        this.category = category;
        this.gridAdapter = gridAdapter;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // The position indexes the same list the grid shows, including the "all" item at index 0.
        boolean isChecked = category.getList().get(position).isChecked();
        // Tapping the option that is already checked does nothing, so one option always stays
        // checked.
        if (!isChecked) {
            for (FilterItem item : category.getList()) {
                item.setIsChecked(false);
            }
            category.getList().get(position).setIsChecked(true);
            // Only this grid is refreshed. This listener does not notify the outer FilterAdapter
            // or write the choice to FilterPrefs.
            gridAdapter.notifyDataSetChanged();
        }
    }
}
