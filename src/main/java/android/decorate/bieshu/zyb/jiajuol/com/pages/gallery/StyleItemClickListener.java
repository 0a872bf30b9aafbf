/*
 * Item listener for the style popup in BSGalleryFragment. It reads the fragment's styleOptions,
 * styleAdapter, requestParams and views, so those must be set before the popup is shown.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the chosen style filter. It updates the tab label, stores the option id as style_id and
 * reloads photos, then closes the popup.
 */
class StyleItemClickListener implements AdapterView.OnItemClickListener {
    final BSGalleryFragment fragment;

    StyleItemClickListener(BSGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes styleOptions directly, so the popup's list must come from the same
        // styleOptions list in the same order.
        fragment.styleText.setText(fragment.styleOptions.get(position).getName());
        // The 全部 entry, which CategoryLoader puts first with an empty id, is drawn in grey so the
        // tab looks unfiltered.
        if ("全部".equals(fragment.styleOptions.get(position).getName())) {
            fragment.styleText.setTextColor(fragment.getResources().getColor(R.color.color_9f9f9f));
        } else {
            fragment.styleText.setTextColor(fragment.getResources().getColor(R.color.color_tab_text));
        }
        // Lets the popup adapter mark the chosen row the next time the popup opens.
        fragment.styleAdapter.setSelectedIndex(position);
        // Overwrites any earlier style_id in the shared request map, so only one style filter is
        // ever sent.
        fragment.requestParams.put("style_id", fragment.styleOptions.get(position).getId());
        // Runs after the map is updated so that the reload already uses the new style_id.
        fragment.refreshPhotos();
        // Restores the down arrow because the popup is closing on the next line.
        fragment.styleIcon.setImageResource(R.drawable.ic_down_jiantou);
        fragment.stylePopup.dismiss();
    }
}
