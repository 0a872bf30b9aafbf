/*
 * Keeps the widgets of one nearby-company row, including the nested coupon card list, so
 * NearCompanyAdapter looks them up once per inflated view instead of on every bind.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.NoScrollListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NearCompanyViewHolder {
    final NearCompanyAdapter adapter;

    TextView nameView;
    TextView addressView;
    TextView commentView;
    TextView scoreView;
    TextView authView;
    TextView distanceView;
    RelativeLayout mapButton;
    NoScrollListView cardList;

    NearCompanyViewHolder(NearCompanyAdapter adapter) {
        this.adapter = adapter;
    }
}
