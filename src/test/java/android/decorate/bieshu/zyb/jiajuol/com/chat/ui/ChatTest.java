/*
 * Drives the chat feature end to end inside the test runner, starting each test with a login that
 * is only complete once the chat manager reports a current user. The first test goes from a
 * designer's detail screen through its chat button into ChatActivity, sends a typed message, and
 * finds it in the message list, as the conversation's last message, and in the Mine tab's
 * conversation list. The second has EMChatManager.sendAs deliver messages to the logged-in user
 * and checks the unread badge, the single notification, that opening the conversation clears its
 * unread count, and that a later message reaches the open chat. Delivery and list updates are
 * asynchronous, so each check waits with waitFor first.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat.ui;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.AppTestRunner;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.pages.MainActivity;
import android.decorate.bieshu.zyb.jiajuol.com.pages.decorationsubject.DesignerDetailActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChatTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in through the app's UserService; returns the user id once the chat login is done. */
    private String login() throws Exception {
        AppTestRunner.logIn("lily");
        // The app's login starts the chat login without waiting for it; polling until
        // getCurrentUser is non-null makes sure the returned id is set.
        AppTestRunner.waitFor(() -> EMChatManager.getInstance().getCurrentUser() != null);
        return EMChatManager.getInstance().getCurrentUser();
    }

    /** The Mine tab of MainActivity, whose first page is the message list. */
    private Activity openMineTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("TAB_TYPE", 4);
        // setup() runs create, start and resume, so the conversation list exists when the activity
        // is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String text(ListView list, int position, int id) {
        // Asks the adapter for a fresh row view instead of reading an on-screen child, so it works
        // even when the list has never been laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void sendsMessageToDesignerAndSeesItInChatAndList() throws Exception {
        login();
        Intent detail = new Intent(app, DesignerDetailActivity.class).putExtra("DesignerId", "201").putExtra("DesignerName", "张伟");
        ActivityController<DesignerDetailActivity> designer = Robolectric.buildActivity(DesignerDetailActivity.class, detail).setup();
        // The name is filled in once the designer's detail has loaded; the chat button is tapped
        // only after that.
        AppTestRunner.waitFor(() -> "张伟".contentEquals(((TextView) designer.get().findViewById(R.id.designer_name)).getText()));
        designer.get().findViewById(R.id.chat_to).performClick();
        // Robolectric only records the started intent; the chat screen is then built from it by
        // hand, after pausing the detail screen as a real switch would.
        Intent chat = shadowOf(designer.get()).getNextStartedActivity();
        designer.pause();
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((EditText) activity.findViewById(R.id.et_message)).setText("想咨询一下设计费");
        activity.findViewById(R.id.btn_send).performClick();
        ListView messages = activity.findViewById(R.id.list_messages);
        AppTestRunner.waitFor(() -> messages.getAdapter().getCount() == 1);
        assertEquals("想咨询一下设计费", text(messages, 0, R.id.tv_content));
        // The message is addressed to the designer id passed as DesignerId, and that id also names
        // the conversation.
        assertEquals("201", EMChatManager.getInstance().getConversation("201").getLastMessage().getTo());

        ListView list = openMineTab().findViewById(R.id.list_conversations);
        AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("张伟", text(list, 0, R.id.tv_name));
        assertEquals("想咨询一下设计费", text(list, 0, R.id.tv_message));
    }

    @Test
    public void incomingMessageRaisesUnreadCountAndShowsInOpenChat() throws Exception {
        String me = login();
        Activity main = openMineTab();
        ListView list = main.findViewById(R.id.list_conversations);
        // sendAs makes "201" the sender and the logged-in user the receiver, as if the designer
        // had written.
        EMChatManager.sendAs("201", me, "您好");
        EMChatManager.sendAs("201", me, "方便聊聊吗");
        // Two messages from one sender make a single conversation row whose unread badge reads 2.
        AppTestRunner.waitFor(() -> list.getAdapter().getCount() == 1 && "2".equals(text(list, 0, R.id.tv_unread)));
        // One notification stands for both incoming messages.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        list.performItemClick(null, 0, 0);
        // The row click starts the chat through an intent, which is picked up from the main
        // activity and built by hand.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView messages = chat.findViewById(R.id.list_messages);
        assertEquals(2, messages.getAdapter().getCount());
        // Opening the conversation marks all its messages read.
        assertEquals(0, EMChatManager.getInstance().getConversation("201").getUnreadMsgCount());
        EMChatManager.sendAs("201", me, "在吗");
        AppTestRunner.waitFor(() -> messages.getAdapter().getCount() == 3);
        assertEquals("在吗", text(messages, 2, R.id.tv_content));
    }
}
