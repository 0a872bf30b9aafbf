/*
 * Adapts a list of keyword strings to a grid, inflating one text cell per keyword and reusing
 * cells through a holder stored in the view tag. The adapter keeps the caller's list and reads it
 * on every call, so its count and contents follow that list.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.app.Activity;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Fills a list of keywords into grid cells.
 */
public class KeywordAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Must be non-null: getCount, getItem and getView all read it directly.
     */
    private List<String> keywords;
    private Activity activity;

    public KeywordAdapter(Activity activity, List<String> keywords) {
        super();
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
        // The position doubles as the id, so an id follows the slot, not the keyword in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeywordViewHolder holder;
        final String keyword = keywords.get(position);
        // A null convertView means there is nothing to recycle: inflate the cell and cache its
        // TextView lookup in a new holder kept in the tag.
        if (null == convertView) {
            holder = new KeywordViewHolder(this);
            convertView = inflater.inflate(R.layout.list_item_4_keyword_grid, null);
            holder.keywordText = (TextView) convertView.findViewById(R.id.tv_keyword);
            convertView.setTag(holder);
        } else {
            holder = (KeywordViewHolder) convertView.getTag();
        }
        // Bind data
        holder.keywordText.setText(keyword);
        return convertView;
    }
}
