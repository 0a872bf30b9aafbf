/*
 * Chat screen for one other user. onCreate reads the extras and builds the views, onResume
 * registers for chat events and loads the conversation, and onPause unregisters. The messages
 * list, which MessageAdapter renders, is refilled only by refresh; refresh is called on resume and
 * after a send, and it is posted to the UI thread by MessageRefreshTask after send results and new
 * messages from this user.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.BaseActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.views.HeadView;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面: the conversation with the user of the extras userId / nickName / designerImg, an
 * input and a send button. Messages that arrive from that user while it is open are shown and
 * marked as read.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {

    /**
     * These come from the intent extras and are read by MessageAdapter; userId must be non-null,
     * since onEvent and the adapter call equals on it.
     */
    String userId;
    String nickName;
    String designerImg;
    private HeadView headView;
    private ListView messageList;
    private EditText messageEdit;
    private Button sendButton;
    /**
     * Only refresh fills and clears this list. MessageAdapter reads it directly, so change it only
     * on the UI thread and then call notifyDataSetChanged.
     */
    final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    private void readExtras() {
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        nickName = intent.getStringExtra("nickName");
        designerImg = intent.getStringExtra("designerImg");
    }

    private void initHead() {
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setBackgroundResource(R.color.color_headbackground);
        headView.setTitle(nickName);
        headView.setLeftBtn(R.mipmap.back_white, new ChatBackListener(this));
        headView.setRightOneBtnGone();
        headView.setRightTwoBtnGone();
    }

    private void initViews() {
        initHead();
        messageList = (ListView) findViewById(R.id.list_messages);
        messageEdit = (EditText) findViewById(R.id.et_message);
        sendButton = (Button) findViewById(R.id.btn_send);
        adapter = new MessageAdapter(this);
        messageList.setAdapter(adapter);
        sendButton.setOnClickListener(this);
    }

    /**
     * Reloads the conversation's messages; the ones shown count as read. The conversation is asked
     * for each time, as the chat login may end after this screen opened.
     */
    final void refresh() {
        EMConversation conversation = EMChatManager.getInstance().getConversation(userId);
        messages.clear();
        messages.addAll(conversation.getMessages());
        // Marking the messages read here is what clears the unread badge ConversationAdapter shows
        // once the user returns to the list.
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }

    private void sendText(String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        // The receiver is this screen's user, and the body is plain text, which MessageAdapter's
        // cast expects.
        message.setReceipt(userId);
        EMChatManager.getInstance().sendMessage(message, new SendMessageCallback(this));
        // The input is cleared and the list reloaded at once, before the send result;
        // SendMessageCallback reloads again when the result arrives.
        messageEdit.setText("");
        refresh();
    }

    @Override
    public void onClick(View v) {
        String text = messageEdit.getText().toString();
        // Blank text is not sent.
        if (StringUtils.isNotBlank(text)) {
            sendText(text);
        }
    }

    /**
     * Comes on the chat SDK's thread; only a new message from this conversation's user reloads the
     * list.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage
                && userId.equals(((EMMessage) event.getData()).getFrom())) {
            // refresh touches the adapter, so it is posted to the UI thread, where
            // MessageRefreshTask skips it if the screen is finishing.
            runOnUiThread(new MessageRefreshTask(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setStatusBar(R.color.color_headbackground);
        readExtras();
        // readExtras must run before initViews, since initHead sets the title from nickName.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events are received only while resumed; onResume's refresh catches up on anything that
        // arrived meanwhile.
        EMChatManager.getInstance().registerEventListener(this);
        refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
    }
}
