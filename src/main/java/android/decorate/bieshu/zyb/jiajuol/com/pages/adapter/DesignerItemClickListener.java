/*
 * Opens the designer detail screen with the captured designer's id and name when a designer row is
 * tapped.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DesignerInfo;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DesignerDetailActivity;
import android.view.View;

class DesignerItemClickListener implements View.OnClickListener {
    final DesignerAdapter adapter;
    final DesignerInfo designerInfo;

    DesignerItemClickListener(DesignerAdapter adapter, DesignerInfo designerInfo) {
        this.adapter = adapter;
        this.designerInfo = designerInfo;
    }

    public void onClick(View view) {
        // The adapter's context is used because the listener holds no context of its own.
        DesignerDetailActivity.start(adapter.context, designerInfo.getId(), designerInfo.getName());
    }
}
