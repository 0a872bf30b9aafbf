/*
 * Binds a list of decoration cases to list rows. Each row shows the case photo at screen width,
 * the designer's avatar, the subject and house type and style labels. A DecorationCaseViewHolder
 * kept in each row's tag lets recycled rows skip view lookups. Each bind attaches new click
 * listeners that open the case or designer detail screens through this adapter's context.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.util.LogUtil;
import android.decorate.bieshu.zyb.jiajuol.com.util.ScreenUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class DecorationCaseAdapter extends BaseAdapter {
    private static final String TAG = DecorationCaseAdapter.class.getSimpleName();
    /**
     * This field is package-visible so the click listeners can start activities with it.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * This holds the caller's list by reference, so it is read directly on every count and bind.
     */
    private List<DecorationCase> cases;

	public DecorationCaseAdapter(Context context, List<DecorationCase> cases) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.cases = cases;
	}

	@Override
	public int getCount() {
		return cases.size();
	}

	@Override
	public Object getItem(int position) {
		return cases.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DecorationCaseViewHolder holder;
        DecorationCase decorationCase = cases.get(position);
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// child views are cached in a new holder.
		if (convertView == null) {
			holder = new DecorationCaseViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_4_decoration_case,
					null);
			holder.photo = (SimpleDraweeView) convertView
					.findViewById(R.id.case_photo);
			holder.designerPhoto = (SimpleDraweeView) convertView
                    .findViewById(R.id.case_designer_photo);
            holder.subject = (TextView) convertView
                    .findViewById(R.id.case_subject);
            holder.labels = (TextView) convertView
                    .findViewById(R.id.case_labels);
			convertView.setTag(holder);
		} else {
			holder = (DecorationCaseViewHolder) convertView.getTag();
		}
        // Any exception while binding is logged and swallowed, so a row may be returned partly
        // filled with data left from a recycled item.
        try {
            ViewGroup.LayoutParams para = holder.photo.getLayoutParams();
            para.width = ScreenUtils.getScreenWidth(context);
            // The photo is 60% as tall as it is wide. For example, a 1080-pixel screen gives 1080
            // by 648.
            para.height = (int)(para.width * 0.6);
            holder.photo.setLayoutParams(para);
            holder.photo.setImageURI(decorationCase.getMimgfile());
            // A new listener is attached on every bind, so a recycled row always opens the case it
            // shows now.
            holder.photo.setOnClickListener(new CaseClickListener(this, decorationCase));

            // Hiding the avatar when there is no designer keeps a recycled row from showing the
            // previous case's designer.
            if (decorationCase.getDesignerInfoObj() != null) {
                holder.designerPhoto.setVisibility(View.VISIBLE);
                holder.designerPhoto.setImageURI(decorationCase.getDesignerInfoObj().getLogo());
                holder.designerPhoto.setOnClickListener(new CaseDesignerClickListener(this, decorationCase));
            } else {
                holder.designerPhoto.setVisibility(View.GONE);
            }
            holder.subject.setText(decorationCase.getSubject());

            // The labels build up as " #houseType #style", with a leading space, and either part
            // may be missing. If both are null the text is empty, which clears a recycled row.
            StringBuilder sb = new StringBuilder();
            if (decorationCase.getHousetypeInfoObj() != null){
                sb.append(" #" + decorationCase.getHousetypeInfoObj().getName());
            }
            if (decorationCase.getStyleInfoObj() != null){
                sb.append(" #" + decorationCase.getStyleInfoObj().getName());
            }
            holder.labels.setText(sb);
        } catch (Exception e) {
            LogUtil.error(TAG, e.toString());
        }

        return convertView;
    }
}
