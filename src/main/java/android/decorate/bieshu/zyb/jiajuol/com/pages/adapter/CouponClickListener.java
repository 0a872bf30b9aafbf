/*
 * Opens CouponsActivity for the tapped card, which it finds by the Integer position that
 * CouponCardAdapter.getView stores as the view's tag.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyListCrad;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.CouponsActivity;
import android.view.View;

class CouponClickListener implements View.OnClickListener {
    final CouponCardAdapter adapter;

    CouponClickListener(CouponCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the tag; a view without an Integer tag fails here.
        int position = (int) v.getTag();
        NearCompanyListCrad card = adapter.company.act_list.get(position);
        Intent intent = new Intent(adapter.context,CouponsActivity.class);
        intent.putExtra("coupon_id",card.getId());
        intent.putExtra("company_id",adapter.company.getId());
        // The image is the company's img_url prefix joined directly to the card's poster path,
        // with no separator added.
        intent.putExtra("img",adapter.company.getImg_url()+card.getPoster());
        adapter.context.startActivity(intent);
    }
}
