/*
 * Shows a list of budget strings for a ListView, one TextView row per string, with each row's
 * position used as its item id.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class BudgetListAdapter extends BaseAdapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<String> items;

    public BudgetListAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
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
        String item = this.items.get(position);
        // A fresh row is inflated on every call and convertView is ignored, so nothing from a
        // recycled row carries over. Passing null as the root means the layout's root layout
        // params are not resolved against the parent.
        View view = inflater.inflate(R.layout.list_item_4_budget, null);
        TextView itemView = (TextView) view.findViewById(R.id.tv_budget);
        itemView.setText(item);

        return view;
    }
}
