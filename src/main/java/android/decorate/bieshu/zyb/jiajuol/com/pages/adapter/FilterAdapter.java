/*
 * Shows one section per filter category, each with a title and a four-column grid of options.
 * Which option is checked comes from filters loaded through FilterPrefs. initCategoryData runs in
 * the constructor and again before every notifyDataSetChanged. It rebuilds the checked flags in
 * the shared Category lists and makes sure each list starts with an "all" item. Grid taps, handled
 * by FilterItemClickListener, change those flags only in memory.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Category;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.FilterItem;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.NoScrollGridView;
import android.decorate.bieshu.zyb.jiajuol.com.util.FilterPrefs;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class FilterAdapter extends BaseAdapter {
    static final String TAG = FilterAdapter.class.getSimpleName();
    final LayoutInflater inflater;
    private final Activity activity;
    private final List<Category> categories;

    public FilterAdapter(Activity activity, List<Category> categories) {
        this.activity = activity;
        this.categories = categories;
        // Setting up the data needs only the activity and categories, so it can run before the
        // inflater is assigned.
        initCategoryData();
        inflater = LayoutInflater.from(activity);
    }

    private void initCategoryData() {
        LogUtil.debug(TAG, "initcategoryData start");
        boolean isfound;
        // The saved filters map a category's tag type name to the id of its chosen option.
        HashMap<String, String> filters = FilterPrefs.loadFilters(activity);

        if (categories != null) {
            for (Category category : categories) {
                isfound = false;
                for (FilterItem item : category.getList()) {
                    // All flags are cleared first, so a check left from an earlier run or a click
                    // cannot survive a reload.
                    item.setIsChecked(false);
                }

                if (filters.get(category.getTag_type_name()) != null) {
                    String tagId = filters.get(category.getTag_type_name());

                    if (category.getList() != null && tagId != null) {
                        for (FilterItem item : category.getList()) {
                            // The "all" item has a null id, so it never matches here. For example,
                            // with the saved value "12" and item ids [null, "11", "12"], only "12"
                            // is checked and isfound becomes true.
                            if (tagId.equals(item.getId())) {
                                isfound = true;
                                item.setIsChecked(true);
                                break;
                            }
                        }
                    }
                }
                if (category.getList() != null) {
                    // The "all" item has no id; one put first by an earlier call is reused.
                    boolean hasAll = !category.getList().isEmpty() && category.getList().get(0).getId() == null;
                    FilterItem item = hasAll ? category.getList().get(0) : new FilterItem();
                    // The label is set again on every run, so the reused "all" item always shows
                    // the current string resource.
                    item.setName(activity.getString(R.string.all_filter_text));
                    // "All" is checked only when no saved id matched, so each category ends up
                    // with exactly one checked item.
                    if (!isfound) {
                        item.setIsChecked(true);
                    }
                    // Only the first call inserts it, at index 0 of the shared category list.
                    if (!hasAll) {
                        category.getList().add(0, item);
                    }
                }
            }
        }
        LogUtil.debug(TAG, "initcategoryData end");
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LogUtil.debug(TAG, "FilterAdapter getView position:" + position);
        if (categories == null || categories.size() == 0) {
            view = new View(activity);
        } else {
            view = convertView;
            try {
                Category category = categories.get(position);
                // A fresh row and a fresh grid adapter are made on every call, ignoring
                // convertView, so each row always reflects the current flags.
                view = inflater.inflate(R.layout.list_item_4_filter, null);
                TextView typeName = (TextView) view.findViewById(R.id.type_name);
                typeName.setText(category.getName());
                NoScrollGridView typeItemsGridView = (NoScrollGridView) view.findViewById(R.id.type_items_gridview);
                typeItemsGridView.setNumColumns(4);
                FilterItemGridAdapter itemadapter = new FilterItemGridAdapter(this, activity, category.getList());
                typeItemsGridView.setAdapter(itemadapter);
                // The listener gets this row's grid adapter so it can redraw just this grid after
                // a tap.
                typeItemsGridView.setOnItemClickListener(new FilterItemClickListener(this, category, itemadapter));
            } catch (Exception e) {
                LogUtil.debug(TAG, e.toString());
            }
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The flags are rebuilt from the saved filters before the views are told to refresh, so
        // redrawn rows show the saved choices.
        initCategoryData();
        super.notifyDataSetChanged();
    }
}
