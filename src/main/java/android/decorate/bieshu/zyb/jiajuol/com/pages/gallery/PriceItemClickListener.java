/*
 * Applies a picked price option the same way as the other filters: label text and color, adapter
 * selection, jiage_tag_id, a photo refresh, then the arrow resets and the popup closes.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.View;
import android.widget.AdapterView;

class PriceItemClickListener implements AdapterView.OnItemClickListener {
    final BSGalleryFragment fragment;

    PriceItemClickListener(BSGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.priceText.setText(fragment.priceOptions.get(position).getName());
        // Only the 全部 entry, which CategoryLoader puts first, is greyed, marking the filter as
        // unset.
        if ("全部".equals(fragment.priceOptions.get(position).getName())) {
            fragment.priceText.setTextColor(fragment.getResources().getColor(R.color.color_9f9f9f));
        } else {
            fragment.priceText.setTextColor(fragment.getResources().getColor(R.color.color_tab_text));
        }
        fragment.priceAdapter.setSelectedIndex(position);
        // For 全部 this stores an empty id.
        fragment.requestParams.put("jiage_tag_id", fragment.priceOptions.get(position).getId());
        fragment.refreshPhotos();
        fragment.priceIcon.setImageResource(R.drawable.ic_down_jiantou);
        fragment.pricePopup.dismiss();
    }
}
