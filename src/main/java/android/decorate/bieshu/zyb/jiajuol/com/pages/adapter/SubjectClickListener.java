/*
 * Opens DecorationDetailActivity with the adapter's context for the subject bound when the
 * listener was made; SubjectAdapter attaches it only when that subject's id is not null.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.adapter;

import android.decorate.bieshu.zyb.jiajuol.com.biz.dtos.Subject;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DecorationDetailActivity;
import android.view.View;

class SubjectClickListener implements View.OnClickListener {
    final SubjectAdapter adapter;
    final Subject subject;

    SubjectClickListener(SubjectAdapter adapter, Subject subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        DecorationDetailActivity.start(adapter.context,subject.getId());
    }
}
