/*
 * List adapter that renders ConversationListFragment's conversations list directly, reading each
 * other user's avatar and name from ProfileManager and the last message and unread count from the
 * SDK. It keeps no copy, so the fragment must call notifyDataSetChanged after changing the list,
 * as refresh does.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One row per conversation: avatar, name, last message and unread count (hidden at 0).
 */
class ConversationAdapter extends BaseAdapter {
    final ConversationListFragment fragment;

    ConversationAdapter(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever refresh reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, and every view is set on each call, so no value carries over from a
        // recycled row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_conversation, parent, false);
        }
        EMConversation conversation = fragment.conversations.get(position);
        // This is the other user's id, the key for both the avatar and the nickname; refresh keeps
        // only conversations with a last message, so that is non-null below.
        String userId = conversation.getUserName();
        ((SimpleDraweeView) convertView.findViewById(R.id.iv_avatar)).setImageURI(ChatCenter.getInstance().getProfileManager().getAvatarUri(userId));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(ChatCenter.getInstance().getProfileManager().getNickName(userId));
        ((TextView) convertView.findViewById(R.id.tv_message)).setText(((TextMessageBody) conversation.getLastMessage().getBody()).getMessage());
        TextView unreadView = (TextView) convertView.findViewById(R.id.tv_unread);
        // ChatActivity.refresh marks messages read, so after returning from a chat this is 0 and
        // the badge hides; with 3 unread, it shows 3.
        int unread = conversation.getUnreadMsgCount();
        unreadView.setText(String.valueOf(unread));
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
