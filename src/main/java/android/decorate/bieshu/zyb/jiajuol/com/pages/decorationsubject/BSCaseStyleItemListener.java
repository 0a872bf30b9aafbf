/*
 * Applies a picked style filter: shows the option name in the label, greys it for the 全部 entry,
 * marks the row selected, stores the option's id as style_id, reloads the cases and closes the
 * popup.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.View;
import android.widget.AdapterView;

class BSCaseStyleItemListener
  implements AdapterView.OnItemClickListener
{
  final BSCaseFragment fragment;
  
  BSCaseStyleItemListener(BSCaseFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.styleLabel.setText(this.fragment.styleOptions.get(position).getName());
    if ("全部".equals(this.fragment.styleOptions.get(position).getName())) {
      this.fragment.styleLabel.setTextColor(this.fragment.getResources().getColor(R.color.color_9f9f9f));
    } else {
      this.fragment.styleLabel.setTextColor(this.fragment.getResources().getColor(R.color.color_tab_text));
    }
    this.fragment.styleAdapter.setSelectedIndex(position);
    String styleId = this.fragment.styleOptions.get(position).getId();
    // The 全部 entry carries an empty id, so picking it stores an empty style_id instead of removing
    // the key.
    this.fragment.requestParams.put("style_id", styleId);
    

    this.fragment.pullListView.setMode(1);
    // Code 17 makes the load task reset the page to "1" and the handler clear the old cases.
    this.fragment.loadPage(17);
    this.fragment.styleArrow.setImageResource(R.drawable.ic_down_jiantou);
    this.fragment.stylePopup.dismiss();
  }
}
