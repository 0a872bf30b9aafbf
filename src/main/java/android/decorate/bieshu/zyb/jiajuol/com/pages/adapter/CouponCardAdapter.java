/*
 * Lists the coupon cards (act_list) of one NearCompanyList, each row showing the card's cash, rule
 * and description. Rows are recycled through a CouponCardViewHolder kept in the view's tag. Every
 * card area carries its position as a tag and shares one CouponClickListener. That listener reads
 * the tag back to find the card and open CouponsActivity.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyList;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyListCrad;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CouponCardAdapter extends BaseAdapter {
    private final static String logTag = NearCompanyAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    /**
     * Company whose act_list feeds the rows; CouponClickListener also reads its id and image base
     * URL.
     */
    NearCompanyList company;
    /**
     * Context used for inflating rows and, by the click listener, for starting CouponsActivity.
     */
    Context context;
    /**
     * One listener serves all rows; rows are told apart only by the position tag set in getView.
     */
    public View.OnClickListener clickListener = new CouponClickListener(this);

    public CouponCardAdapter(Context context, NearCompanyList company) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.company = company;
    }

    @Override
    public int getCount() {
        return this.company.act_list.size();
    }

    @Override
    public Object getItem(int i) {
        return this.company.act_list.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NearCompanyListCrad card = this.company.act_list.get(position);
        final CouponCardViewHolder viewHolder;
        // On first use of a row view, the widgets are found once and kept in the holder; later
        // calls take the holder back from the tag.
        if (convertView == null) {
            viewHolder = new CouponCardViewHolder(this);

            convertView = inflater.inflate(R.layout.list_item_near_company_card, null);
            viewHolder.cardButton = (RelativeLayout) convertView.findViewById(R.id.bt_card);
            viewHolder.receiveView = (TextView) convertView.findViewById(R.id.receive);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.price);

            viewHolder.descView = (TextView) convertView.findViewById(R.id.desc);
            viewHolder.ruleView = (TextView) convertView.findViewById(R.id.tv_rule);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponCardViewHolder) convertView.getTag();
        }

        // Empty cash, rule or description are set too, so a recycled card drops its earlier text.
        String price = card.getCash();
        viewHolder.priceView.setText(price);

        String rule = card.getRule();
        viewHolder.ruleView.setText(rule);

        String desc = card.getDescription();
        viewHolder.descView.setText(desc);

        // The tag is reset on every bind, because a recycled card would otherwise still point at
        // its old position.
        viewHolder.cardButton.setTag(position);
        viewHolder.cardButton.setOnClickListener(clickListener);

        return convertView;
    }
}
