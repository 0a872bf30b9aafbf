/*
 * Lists past search keywords, one row per string, recycling rows through a SearchHistoryViewHolder
 * kept in the view's tag. Only the keyword text is bound on each call, while the icon view is
 * looked up but left as the layout defines it. Item ids are positions.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> keywords;
    private final LayoutInflater inflater;

    public SearchHistoryAdapter(Activity activity, List<String> keywords) {
        this.activity = activity;
        this.keywords = keywords;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String keyword = keywords.get(position);
        SearchHistoryViewHolder viewHolder;
        // A new row finds its widgets once, and a recycled row reuses the holder from its tag.
        if(convertView == null) {
            viewHolder = new SearchHistoryViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_4_historykeyword,null);
            viewHolder.iconView = (ImageView)convertView.findViewById(R.id.search_history_icon);
            viewHolder.wordView = (TextView)convertView.findViewById(R.id.search_history_word);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchHistoryViewHolder)convertView.getTag();
        }

        // Set on every bind, so a recycled row shows this keyword and not the previous one.
        viewHolder.wordView.setText(keyword);

        return convertView;
    }
}
