/*
 * Reacts to chat SDK events by asking the mine fragment to post an update. A new message is first
 * passed to the chat center's message handler, offline-message and conversation-list events only
 * trigger the update, and every other event is ignored.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.mine;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;

import android.decorate.bieshu.zyb.jiajuol.com.chat.ChatCenter;

class MessageEventListener implements EMEventListener {
	private final MineFragment fragment;

	MessageEventListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(EMNotifierEvent emNotifierEvent) {
		switch (emNotifierEvent.getEvent()) {
			case EventNewMessage: // 普通消息
				EMMessage message = (EMMessage)emNotifierEvent.getData();
				ChatCenter.getInstance().getMessageHandler().onNewMsg(message);
				fragment.postUpdate();
				break;
			case EventOfflineMessage:
				fragment.postUpdate();
				break;
			case EventConversationListChanged:
				fragment.postUpdate();
				break;
			default:
				break;
		}
    }
}
