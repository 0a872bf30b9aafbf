/*
 * Shows the chat conversations that hold at least one message. conversations is filled only by
 * refresh and read by position by the adapter and click listener. refresh runs on resume, and it
 * also runs on the main thread through the login notifier when the chat login ends while this
 * fragment is resumed.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表: the signed-in user's conversations, each with the other side's name, the last message
 * and the unread count. Tapping one opens the chat with that user.
 */
public class ConversationListFragment extends Fragment {
    private ListView listView;
    /**
     * Position i in this list is row i of the ListView, for both the adapter and the click
     * listener.
     */
    final List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;
    /**
     * Added to the login notifier while resumed, so the list reloads once the chat login ends.
     */
    private final Runnable loginListener = new ConversationRefreshTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation_list, container, false);
        listView = (ListView) view.findViewById(R.id.list_conversations);
        // tv_empty shows in place of the list while conversations is empty.
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        adapter = new ConversationAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ConversationClickListener(this));
        return view;
    }

    /**
     * Reloads the conversations that hold messages. Does nothing before the view exists.
     */
    public void refresh() {
        // The adapter is set in onCreateView, so a login notice before the view exists is ignored,
        // and onResume's refresh loads the list later.
        if (adapter == null) {
            return;
        }
        conversations.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations without any message get no row, so the adapter never sees a null last
            // message.
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatCenter.getInstance().getLoginNotifier().addListener(loginListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed on pause so a hidden fragment is not refreshed; onResume reloads it instead.
        ChatCenter.getInstance().getLoginNotifier().removeListener(loginListener);
    }
}
