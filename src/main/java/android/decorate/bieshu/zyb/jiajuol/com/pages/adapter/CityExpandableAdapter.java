/*
 * Backs an ExpandableListView in which each group is a Province and its children are the cities
 * from that province's getCity_list. Group and child rows are inflated fresh on each call. The
 * group row shows a down arrow when the parent list reports the group expanded and a right arrow
 * otherwise. Ids are the positions and are reported as stable.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.City;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Province;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CityExpandableAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    private final List<Province> provinces;

    public CityExpandableAdapter(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child lookup goes through the province at groupPosition, so both indexes must be in
        // range for the current lists.
        return  provinces.get(groupPosition).getCity_list().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since each group's first city is 0; a child is
        // identified uniquely only together with its group id.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        City city = provinces.get(groupPosition).getCity_list().get(childPosition);
        // convertView is not reused; each call inflates a new row.
        View view = inflater.inflate(R.layout.list_item_4_city,null);
        TextView cityView = (TextView)view.findViewById(R.id.tv_city);
        cityView.setText(city.getName());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return provinces.get(groupPosition).getCity_list().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return provinces.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return provinces.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Province province = provinces.get(groupPosition);
        View view = inflater.inflate(R.layout.list_item_4_province,null);
        ImageView  customIndicator = (ImageView)view.findViewById(R.id.custom_indicator);
        TextView provinceView = (TextView)view.findViewById(R.id.tv_province);
        provinceView.setText(province.getName());

        // Reads the expanded state from the parent rather than from isExpanded. The cast assumes
        // this adapter only ever serves an ExpandableListView.
        if (((ExpandableListView) parent).isGroupExpanded(groupPosition)){
            customIndicator.setImageResource(R.mipmap.arrow_down);
        } else {
            customIndicator.setImageResource(R.mipmap.arrow_right);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Because ids come from positions, they hold still only while the province list and its
        // city lists keep their order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
