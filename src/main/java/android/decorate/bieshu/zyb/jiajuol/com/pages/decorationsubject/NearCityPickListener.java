/*
 * Opens CityPickerActivity for a result with request code 11. The picked city comes back through
 * NearFragment.onActivityResult, which reloads the list and updates the header text.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity.CityPickerActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class NearCityPickListener
  implements OnHeadClickListener
{
  final NearFragment fragment;
  
  NearCityPickListener(NearFragment f)
  {
    this.fragment = f;
  }
  
  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.fragment.getActivity(), CityPickerActivity.class);
    this.fragment.startActivityForResult(intent, 11);
  }
}
