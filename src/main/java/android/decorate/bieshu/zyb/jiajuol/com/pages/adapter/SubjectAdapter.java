/*
 * Lists decoration subjects, each with a Fresco-loaded thumbnail from simgfile, a title and a
 * description. Rows are recycled through a SubjectViewHolder kept in the view's tag. A subject
 * with an id gets a SubjectClickListener on the whole row, which opens DecorationDetailActivity; a
 * subject without an id has its row listener removed. Any exception while binding is logged, and
 * the row is returned as it stands.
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

public class SubjectAdapter extends BaseAdapter {
    private final static String logTag = SubjectAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private List<Subject> subjects;
    /**
     * Package-visible so that SubjectClickListener can start the detail screen with it.
     */
    Context context;

    public SubjectAdapter(Context context, List<Subject> subjects) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return this.subjects.size();
    }

    @Override
    public Object getItem(int i) {
        return this.subjects.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Subject subject = this.subjects.get(position);
        final SubjectViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SubjectViewHolder(this);

            convertView = inflater.inflate(R.layout.list_item_4_designer_subject_list, null);
            viewHolder.photoView = (SimpleDraweeView) convertView.findViewById(R.id.subject_photo);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.subject_title);
            viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.subject_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubjectViewHolder) convertView.getTag();
        }

        try {
            // Loaded on every bind, so a recycled row's image is replaced.
            viewHolder.photoView.setImageURI(subject.getSimgfile());

            // A null title or description clears what a recycled row showed before.
            if(subject.getSubject() != null) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(subject.getSubject());
            } else {
                viewHolder.titleView.setText("");
            }

            if(subject.getDescription()!= null) {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.descriptionView.setText(subject.getDescription());
            } else {
                viewHolder.descriptionView.setText("");
            }

            // Clearing the listener when there is no id keeps a recycled row from opening the
            // previous subject.
            if(subject.getId() != null) {
                convertView.setOnClickListener(new SubjectClickListener(this, subject));
            } else {
                convertView.setOnClickListener(null);
            }
        } catch (Exception e) {
            LogUtil.error(logTag, e.toString());
        }

        return convertView;
    }
}
