/*
 * Built per row by DesignerSubjectAdapter with the subject bound to that row. A click opens
 * DecorationDetailActivity with the subject's id. The adapter only attaches this listener when the
 * id is non-null.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DecorationDetailActivity;
import android.view.View;

/**
 * Opens the decoration detail screen for a subject, using its id and the adapter's context.
 */
class DesignerSubjectClickListener implements View.OnClickListener {
    final DesignerSubjectAdapter adapter;
    final Subject subject;

    DesignerSubjectClickListener(DesignerSubjectAdapter adapter, Subject subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    public void onClick(View view) {
        DecorationDetailActivity.start(adapter.context, subject.getId());
    }
}
