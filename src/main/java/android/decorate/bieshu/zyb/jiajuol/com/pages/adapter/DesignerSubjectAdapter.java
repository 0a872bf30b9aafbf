/*
 * Backs a list of Subject rows. getView inflates a row once, stores a DesignerSubjectViewHolder as
 * its tag and rebinds the cached views on reuse. The list passed in is used directly, so the
 * caller owns it and must call notifyDataSetChanged after changing it. Clicks go to a
 * DesignerSubjectClickListener made for that subject, which reads this adapter's context.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Lists subjects with a cover image, title and description. Rows that have an id open the
 * decoration detail screen.
 */
public class DesignerSubjectAdapter extends BaseAdapter {
    private static final String TAG = DesignerSubjectAdapter.class.getSimpleName();
    /**
     * Package-visible so that DesignerSubjectClickListener can start the detail activity with it.
     */
    Context context;
    private LayoutInflater inflater;
    private List<Subject> subjects;

	public DesignerSubjectAdapter(Context context, List<Subject> subjects) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.subjects = subjects;
	}

	@Override
	public int getCount() {
		// Follows the shared list's current size; a null list throws here.
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row index doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DesignerSubjectViewHolder holder;
        Subject subject = subjects.get(position);
		// A new row is inflated only when there is no recycled view; a recycled view already
		// carries its holder in the tag.
		if (convertView == null) {
			holder = new DesignerSubjectViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_4_designer_subject_list,
					null);
			holder.photo = (SimpleDraweeView) convertView
					.findViewById(R.id.subject_photo);
			holder.title = (TextView) convertView
                    .findViewById(R.id.subject_title);
            holder.description = (TextView) convertView
                    .findViewById(R.id.subject_description);
			convertView.setTag(holder);
		} else {
			holder = (DesignerSubjectViewHolder) convertView.getTag();
		}
        // Any exception while binding is logged and the row is returned partly bound rather than
        // breaking the list.
        try {
            // The cover is set on every bind, so a recycled row always shows the current subject's
            // image.
            holder.photo.setImageURI(subject.getTitle_img());
            // When the subject or description is null, the text views are left untouched, so a
            // recycled row keeps its earlier text.
            if (subject.getSubject() != null) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(subject.getSubject());
            }
            if (subject.getDescription() != null) {
                holder.title.setVisibility(View.VISIBLE);
                holder.description.setText(subject.getDescription());
            }
            // Without an id the listener is cleared, so a recycled row does not open the previous
            // subject.
            if (subject.getId() != null){
                convertView.setOnClickListener(new DesignerSubjectClickListener(this, subject));
            }else {
                convertView.setOnClickListener(null);
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }

        return convertView;
    }
}
