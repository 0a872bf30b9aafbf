/*
 * Opens ChatActivity for the tapped row, passing the other user's id and stored nickname (the id
 * itself when none is stored). designerImg is not passed, so MessageAdapter shows no avatar for
 * that user unless one is stored; the position indexes the same list the adapter renders.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the chat with the other user of the tapped conversation.
 */
class ConversationClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;

    ConversationClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String userId = fragment.conversations.get(position).getUserName();
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("nickName", ChatCenter.getInstance().getProfileManager().getNickName(userId));
        fragment.startActivity(intent);
    }
}
