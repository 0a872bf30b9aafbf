/*
 * Header click handler for BSCaseFragment that opens SearchActivity from the fragment's host
 * activity; it keeps no state beyond the fragment reference.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.decorate.bieshu.zyb.jiajuol.com.pages.gallery.SearchActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class BSCaseSearchListener implements OnHeadClickListener
{
  final BSCaseFragment fragment;
  
  BSCaseSearchListener(BSCaseFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void onClick(View v)
  {
    SearchActivity.start(this.fragment.getActivity());
  }
}
