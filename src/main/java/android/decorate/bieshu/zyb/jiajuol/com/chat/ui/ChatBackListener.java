/*
 * Holds the chat activity so the header's click callback can finish it; no result is set before
 * finishing.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import android.decorate.bieshu.zyb.jiajuol.com.pages.views.OnHeadClickListener;
import android.view.View;

/**
 * Header back button: closes the chat.
 */
class ChatBackListener implements OnHeadClickListener {
    final ChatActivity activity;

    ChatBackListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
