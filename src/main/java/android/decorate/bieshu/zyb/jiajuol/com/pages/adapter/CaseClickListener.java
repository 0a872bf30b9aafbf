/*
 * Opens the decoration detail screen for one case when the view it is set on is tapped. It uses
 * the adapter's context and the case captured when the row was bound.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DecorationDetailActivity;
import android.view.View;

class CaseClickListener implements View.OnClickListener {
    final DecorationCaseAdapter adapter;
    final DecorationCase decorationCase;

    CaseClickListener(DecorationCaseAdapter adapter, DecorationCase decorationCase) {
        this.adapter = adapter;
        this.decorationCase = decorationCase;
    }

    public void onClick(View view) {
        // The case id is read at click time from the case object captured at bind time, so the id
        // always belongs to the row that attached this listener.
        DecorationDetailActivity.start(adapter.context, decorationCase.getId());
    }
}
