/*
 * Renders ChatActivity's messages list directly, labelling each row with the activity's userId,
 * nickName and designerImg. It keeps no copy, so refresh must notify it after changing the list.
 * Messages from userId get that user's nickname; all others are labelled 我 and get the avatar
 * stored for their sender.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;

import org.apache.commons.lang3.StringUtils;

/**
 * One row per message: the sender's avatar and name beside the text. The other side's avatar is
 * the stored one, else the designerImg extra; the user's own is the one stored for the user id.
 */
class MessageAdapter extends BaseAdapter {
    final ChatActivity activity;

    MessageAdapter(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused; the name, avatar and content are all set below on each call, so
        // recycling shows no stale data.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_chat_message, parent, false);
        }
        EMMessage message = activity.messages.get(position);
        SimpleDraweeView avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_avatar);
        TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
        TextView contentView = (TextView) convertView.findViewById(R.id.tv_content);
        Uri avatar;
        // A message is the other side's when its sender equals the chat's userId; anything else,
        // including the user's own sent messages, takes the else branch.
        if (activity.userId.equals(message.getFrom())) {
            nameView.setText(activity.nickName);
            avatar = ChatCenter.getInstance().getProfileManager().getAvatarUri(activity.userId);
            // The stored file wins, and designerImg is parsed as a uri only when non-blank, so a
            // blank or missing extra leaves the avatar null.
            if (avatar == null && StringUtils.isNotBlank(activity.designerImg)) {
                avatar = Uri.parse(activity.designerImg);
            }
        } else {
            nameView.setText("我");
            avatar = ChatCenter.getInstance().getProfileManager().getAvatarUri(message.getFrom());
        }
        // The avatar is set on every call, null included, so a reused row never keeps the previous
        // message's picture.
        avatarView.setImageURI(avatar);
        contentView.setText(((TextMessageBody) message.getBody()).getMessage());
        return convertView;
    }
}
