/*
 * Lists style options by name and shows a check image only on the selected row. Rows are recycled
 * through an ImageTextHolder kept in the view's tag. Calling setSelectedIndex stores the index and
 * notifies the list, which then rebinds its rows and moves the check mark.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.TypeList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class StyleOptionAdapter extends BaseAdapter {
    private final static String logTag = NearCompanyAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private List<TypeList> options;
    private Context context;
    /**
     * Starts at 0, so the first option shows as checked until setSelectedIndex is called. An index
     * outside 0 to count-1 leaves every row unchecked.
     */
    private int selectedIndex;

    public StyleOptionAdapter(Context context, List<TypeList> options) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.options = options;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Without this notification, the visible rows would keep their old check mark until they
        // are scrolled.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public Object getItem(int i) {
        return this.options.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TypeList option = this.options.get(position);
        final ImageTextHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ImageTextHolder(this);

            convertView = inflater.inflate(R.layout.item_style, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_value);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_checked);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageTextHolder) convertView.getTag();
        }

        String title = option.getName();
        // An empty name is set too, so a recycled row drops the previous title.
        viewHolder.title.setText(title);

        // Both branches run on every bind, so a recycled row loses a stale check. GONE, unlike
        // INVISIBLE, leaves unchecked rows with no space taken by the image.
        if(selectedIndex == position) {
            viewHolder.image.setVisibility(View.VISIBLE);
        } else {
            viewHolder.image.setVisibility(View.GONE);
        }

        return convertView;
    }
}
