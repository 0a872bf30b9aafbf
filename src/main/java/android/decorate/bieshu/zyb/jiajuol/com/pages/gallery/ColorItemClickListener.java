/*
 * Applies a picked color option: the header label takes its name, grey for 全部 and the tab color
 * otherwise, the adapter marks the row, its id goes into yanse_tag_id, photos are refreshed, and
 * the arrow and popup close.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.gallery;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final BSGalleryFragment fragment;

    ColorItemClickListener(BSGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.colorText.setText(fragment.colorOptions.get(position).getName());
        if ("全部".equals(fragment.colorOptions.get(position).getName())) {
            fragment.colorText.setTextColor(fragment.getResources().getColor(R.color.color_9f9f9f));
        } else {
            fragment.colorText.setTextColor(fragment.getResources().getColor(R.color.color_tab_text));
        }
        fragment.colorAdapter.setSelectedIndex(position);
        // CategoryLoader gives 全部 an empty id, so picking it sends an empty yanse_tag_id.
        fragment.requestParams.put("yanse_tag_id", fragment.colorOptions.get(position).getId());
        fragment.refreshPhotos();
        fragment.colorIcon.setImageResource(R.drawable.ic_down_jiantou);
        fragment.colorPopup.dismiss();
    }
}
