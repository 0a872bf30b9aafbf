/*
 * Header click handler that opens CityPickerActivity from the designer fragment with request code
 * 11. Because it calls startActivityForResult, the picked city is delivered to the fragment's
 * onActivityResult under that code.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.service;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.pages.hotCity.CityPickerActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

class DesignerCityPickerButtonListener implements OnHeadClickListener {

    final DesignerFragment fragment;

    DesignerCityPickerButtonListener(final DesignerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CityPickerActivity.class);
        fragment.startActivityForResult(intent, 11);
    }
}
