/*
 * Binds a list of designers to list rows, each showing a logo, a name and a price. Rows are
 * recycled through a DesignerViewHolder kept in the view's tag. Each bind makes the whole row open
 * that designer's detail screen.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DesignerAdapter extends BaseAdapter {
    private static final String TAG = DesignerAdapter.class.getSimpleName();
    /**
     * This field is package-visible so DesignerItemClickListener can start the detail activity
     * with it.
     */
    Context context;
    private LayoutInflater inflater;
    private List<DesignerInfo> designers;

	public DesignerAdapter(Context context, List<DesignerInfo> designers) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.designers = designers;
	}

	@Override
	public int getCount() {
		return designers.size();
	}

	@Override
	public Object getItem(int position) {
		return designers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, not the designer id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DesignerViewHolder holder;
        DesignerInfo designer = designers.get(position);
		// The views are looked up only when a row is first inflated. After that the cached holder
		// is reused.
		if (convertView == null) {
			holder = new DesignerViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_4_designer,
					null);
			holder.logo = (SimpleDraweeView) convertView
					.findViewById(R.id.designer_logo);
			holder.name = (TextView) convertView
                    .findViewById(R.id.designer_name);
            holder.authenticatedIcon = (ImageView) convertView
                    .findViewById(R.id.authenticated_icon);
            holder.price = (TextView) convertView
                    .findViewById(R.id.designer_price);
			convertView.setTag(holder);
		} else {
			holder = (DesignerViewHolder) convertView.getTag();
		}
        // Any exception during binding is only logged, and the row is returned as it is.
        try {
            holder.logo.setImageURI(designer.getLogo());
            holder.name.setText(designer.getName());
            holder.price.setText(designer.getPrice());
            // The listener is set on the whole row and replaced on every bind, so a recycled row
            // opens the designer it now shows.
            convertView.setOnClickListener(new DesignerItemClickListener(this, designer));
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }

        return convertView;
    }
}
