/*
 * Header click handler that launches CityPickerActivity through startActivityForResult on the
 * designer fragment. Request code 11 is the value the fragment must match when the city choice
 * returns.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity.CityPickerActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class DesignerCityPickerListener implements OnHeadClickListener {

    final DesignerFragment fragment;

    DesignerCityPickerListener(final DesignerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CityPickerActivity.class);
        fragment.startActivityForResult(intent, 11);
    }
}
