/*
 * Shows the options of one filter category as grid cells. The checked option is drawn in the
 * highlight color and the others in black. It reads the same FilterItem list that FilterAdapter
 * and FilterItemClickListener change, so a refresh reflects their flags.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.FilterItem;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class FilterItemGridAdapter extends BaseAdapter {
    final FilterAdapter adapter;
    private final Activity activity;
    private final List<FilterItem> items;

    /**
     * The raw List is stored without a check, so callers must pass FilterItem elements or getView
     * will fail with a cast error.
     */
    public FilterItemGridAdapter(FilterAdapter adapter, Activity activity, List list) {
        super();
        this.adapter = adapter;
        this.activity = activity;
        // The list is kept by reference, not copied, so checks set by the click listener show
        // after notifyDataSetChanged.
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LogUtil.debug(FilterAdapter.TAG, "FilterItemGridViewAdapter getView position:" + position);

        if (items == null || items.size() == 0) {
            view = new View(activity);
        } else {
            view = convertView;
            try {
                // Each call inflates a new cell with the outer adapter's inflater. The layout's
                // root must be a TextView because of the casts below.
                view = adapter.inflater.inflate(R.layout.list_item_4_filter_item, null);
                ((TextView) view).setText(items.get(position).getName());
                // A checked item gets the highlight color, and every other item is set to black.
                if (items.get(position).isChecked()) {
                    ((TextView) view).setTextColor(activity.getResources().getColor(R.color.color_ed5d36));
                } else {
                    ((TextView) view).setTextColor(activity.getResources().getColor(R.color.color_black));
                }
            } catch (Exception e) {
                // Errors are logged with the outer adapter's tag, and the cell may be returned
                // unfilled.
                LogUtil.error(FilterAdapter.TAG, e.toString());
            }
        }
        return view;
    }
}
