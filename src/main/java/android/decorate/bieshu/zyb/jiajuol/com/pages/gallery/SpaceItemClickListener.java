/*
 * Applies a picked space option: its name becomes the label, its id becomes space_id,
 * refreshPhotos runs, and the arrow icon resets before the popup is dismissed.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.View;
import android.widget.AdapterView;

class SpaceItemClickListener implements AdapterView.OnItemClickListener {
    final BSGalleryFragment fragment;

    SpaceItemClickListener(BSGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.spaceText.setText(fragment.spaceOptions.get(position).getName());
        // A name match on 全部, not the position, picks the grey color, so index 0 is greyed only
        // because CategoryLoader put 全部 there.
        if ("全部".equals(fragment.spaceOptions.get(position).getName())) {
            fragment.spaceText.setTextColor(fragment.getResources().getColor(R.color.color_9f9f9f));
        } else {
            fragment.spaceText.setTextColor(fragment.getResources().getColor(R.color.color_tab_text));
        }
        fragment.spaceAdapter.setSelectedIndex(position);
        fragment.requestParams.put("space_id", fragment.spaceOptions.get(position).getId());
        fragment.refreshPhotos();
        fragment.spaceIcon.setImageResource(R.drawable.ic_down_jiantou);
        fragment.spacePopup.dismiss();
    }
}
