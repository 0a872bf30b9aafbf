/*
 * Lists nearby companies, each row showing a name, address and distance, plus a map button and an
 * inner NoScrollListView of that company's coupon cards. Rows are recycled through a
 * NearCompanyViewHolder kept in the view's tag. The map button carries the row position as its tag
 * and uses the listener passed in by the caller, which can read the tag to find the company. Each
 * bind builds a new CouponCardAdapter for the row's company.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.NearCompanyList;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.NoScrollListView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NearCompanyAdapter extends BaseAdapter {
    private final static String logTag = NearCompanyAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private List<NearCompanyList> companies;
    /**
     * Holds only the adapter built by the latest getView; each row's list keeps its own adapter.
     */
    private CouponCardAdapter cardAdapter;
    private Context context;
    /**
     * Caller-supplied listener shared by all map buttons, which gets the row position from the
     * button's tag.
     */
    private View.OnClickListener clickListener;

    public NearCompanyAdapter(Context context, List<NearCompanyList> companies,View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.companies = companies;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return this.companies.size();
    }

    @Override
    public Object getItem(int i) {
        return this.companies.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NearCompanyList company = this.companies.get(position);
        final NearCompanyViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new NearCompanyViewHolder(this);

            convertView = inflater.inflate(R.layout.list_item_near_company, null);
            viewHolder.mapButton = (RelativeLayout) convertView.findViewById(R.id.bt_toMap);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.company_name);
            viewHolder.authView = (TextView) convertView.findViewById(R.id.authentication);
            viewHolder.scoreView = (TextView) convertView.findViewById(R.id.score);
            viewHolder.commentView = (TextView) convertView.findViewById(R.id.comment);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.distance);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.address);
            viewHolder.cardList = (NoScrollListView) convertView.findViewById(R.id.myList);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NearCompanyViewHolder) convertView.getTag();
        }

        String companyName = company.getCompany();
        // Empty values are set too, so a recycled row drops the previous company's name, address
        // or distance.
        viewHolder.nameView.setText(companyName);

        String address = company.getAddress();
        viewHolder.addressView.setText(address);

        String dist = company.getDist();
        // dist is shown as whole metres. Example: "850" shows "850m", while "2750" shows "2km"
        // because integer division drops the remainder. A dist that is not an integer string makes
        // parseInt throw a NumberFormatException out of getView.
        if (!StringUtils.isEmpty(dist)) {
            if(Integer.parseInt(dist)<1000) {
                viewHolder.distanceView.setText(dist + "m");
            } else {
                int d1 = Integer.parseInt(dist) / 1000;
                viewHolder.distanceView.setText(d1 + "km");
            }
        } else {
            // Cleared so that a recycled row does not keep the previous distance.
            viewHolder.distanceView.setText("");
        }

        // The position tag is refreshed on every bind, because recycled rows change position.
        viewHolder.mapButton.setTag(position);
        viewHolder.mapButton.setOnClickListener(clickListener);

        // A new adapter is built on each bind, so the card list always matches this company, even
        // in a recycled row.
        cardAdapter = new CouponCardAdapter(context,company);
        viewHolder.cardList.setAdapter(cardAdapter);

        return convertView;
    }
}
