/*
 * Holds the widgets of one coupon card row, so CouponCardAdapter finds them once per inflated view
 * rather than on every bind.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CouponCardViewHolder {
    final CouponCardAdapter adapter;

    TextView receiveView;
    TextView priceView;
    TextView descView;
    TextView ruleView;
    RelativeLayout cardButton;

    CouponCardViewHolder(CouponCardAdapter adapter) {
        this.adapter = adapter;
    }
}
