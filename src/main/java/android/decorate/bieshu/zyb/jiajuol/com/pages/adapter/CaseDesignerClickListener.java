/*
 * Opens the designer detail screen for the designer of one case when the designer avatar of a case
 * row is tapped. It passes that designer's id and name.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.DecorationCase;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DesignerDetailActivity;
import android.view.View;

class CaseDesignerClickListener implements View.OnClickListener {
    final DecorationCaseAdapter adapter;
    final DecorationCase decorationCase;

    CaseDesignerClickListener(DecorationCaseAdapter adapter, DecorationCase decorationCase) {
        this.adapter = adapter;
        this.decorationCase = decorationCase;
    }

    public void onClick(View view) {
        // This does not check for a null designer object here. The adapter attaches this listener
        // only when getDesignerInfoObj() was non-null at bind time.
        DesignerDetailActivity.start(adapter.context, decorationCase.getDesignerInfoObj().getId(), decorationCase.getDesignerInfoObj().getName());
    }
}
