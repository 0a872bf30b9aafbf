package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DecorationDetailActivity;
import android.view.View;

/**
 * Opens the decoration detail screen for a subject, using its id and the adapter's context.
 */
class SubjectClickListener2 implements View.OnClickListener {
    final SubjectAdapter2 adapter;
    final Subject subject;

    SubjectClickListener2(SubjectAdapter2 adapter, Subject subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    public void onClick(View view) {
        DecorationDetailActivity.start(adapter.context, subject.getId());
    }
}
