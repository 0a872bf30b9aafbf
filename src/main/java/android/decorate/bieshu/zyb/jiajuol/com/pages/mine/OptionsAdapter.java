/*
 * Lists a fixed array of texts as rows in the user-info screen's choice dialogs, such as the sex
 * and photo-source pickers. Each row's item is its text and its id is its position, so the dialog
 * reports the clicked index to its click listener.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class OptionsAdapter extends BaseAdapter {
    private CharSequence[] items;
	private Context context;
	final UserInfoActivity activity;

	public OptionsAdapter(UserInfoActivity activity,Context context, CharSequence[] items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.length;
	}

	@Override
	public Object getItem(int position) {
		return this.items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call. The cast below requires the root view of
		// pick_photo_item to be a TextView.
		View view = LayoutInflater.from(context).inflate(R.layout.pick_photo_item, null);
		TextView textView = (TextView) view;
		textView.setBackgroundResource(R.drawable.selector_4_pick_photo);
		CharSequence item = (CharSequence) getItem(position);
		textView.setText(item);
		return view;
	}
}
