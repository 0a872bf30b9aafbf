/*
 * Child click handler for the province and city list. Tapping a city saves the province and city
 * ids and names to DesignerPrefs and closes the picker.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.decorate.bieshu.zyb.jiajuol.com.util.DesignerPrefs;
import android.view.View;
import android.widget.ExpandableListView;

class LocationChildClickListener implements ExpandableListView.OnChildClickListener {

    final LocationforApplyDesignActivity activity;

    LocationChildClickListener(final LocationforApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Both positions index into displayedProvinces, so they must match the list the adapter is
        // currently showing.
        DesignerPrefs.putDesignerValue(activity.getApplicationContext(), "province", activity.displayedProvinces.get(groupPosition).getId());
        DesignerPrefs.putDesignerValue(activity.getApplicationContext(), "province_name", activity.displayedProvinces.get(groupPosition).getName());
        DesignerPrefs.putDesignerValue(activity.getApplicationContext(), "city", activity.displayedProvinces.get(groupPosition).getCity_list().get(childPosition).getId());
        DesignerPrefs.putDesignerValue(activity.getApplicationContext(), "city_name", activity.displayedProvinces.get(groupPosition).getCity_list().get(childPosition).getName());
        activity.finish();
        // Returning false reports the click as not handled, even though the activity has already
        // been asked to finish.
        return false;
    }
}
