/*
 * Applies a picked price filter: shows the option name in the label, greys it for the 全部 entry,
 * marks the row selected, stores the option's id as jiage_tag_id, reloads the cases and closes the
 * popup.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.View;
import android.widget.AdapterView;

class BSCasePriceItemListener
  implements AdapterView.OnItemClickListener
{
  final BSCaseFragment fragment;
  
  BSCasePriceItemListener(BSCaseFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.fragment.priceLabel.setText(this.fragment.priceOptions.get(position).getName());
    if ("全部".equals(this.fragment.priceOptions.get(position).getName())) {
      this.fragment.priceLabel.setTextColor(this.fragment.getResources().getColor(R.color.color_9f9f9f));
    } else {
      this.fragment.priceLabel.setTextColor(this.fragment.getResources().getColor(R.color.color_tab_text));
    }
    this.fragment.priceAdapter.setSelectedIndex(position);
    String tagId = this.fragment.priceOptions.get(position).getId();
    // The 全部 entry carries an empty id, so picking it stores an empty jiage_tag_id instead of
    // removing the key.
    this.fragment.requestParams.put("jiage_tag_id", tagId);
    

    this.fragment.pullListView.setMode(1);
    // Code 17 makes the load task reset the page to "1" and the handler clear the old cases.
    this.fragment.loadPage(17);
    this.fragment.priceArrow.setImageResource(R.drawable.ic_down_jiantou);
    this.fragment.pricePopup.dismiss();
  }
}
