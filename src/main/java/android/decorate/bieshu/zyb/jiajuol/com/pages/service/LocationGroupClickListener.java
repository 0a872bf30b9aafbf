/*
 * Group click handler that opens or closes a province in the location list, depending on whether
 * it is expanded now.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.view.View;
import android.widget.ExpandableListView;

class LocationGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final LocationforApplyDesignActivity activity;

    LocationGroupClickListener(final LocationforApplyDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (activity.listView.isGroupExpanded(groupPosition)) {
            activity.listView.collapseGroup(groupPosition);
        } else {
            activity.listView.expandGroup(groupPosition);
        }
        // Returning true marks the click as handled, so the list's own default toggle does not
        // also run and undo this one.
        return true;
    }

}
