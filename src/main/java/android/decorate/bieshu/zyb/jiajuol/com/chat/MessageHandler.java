/*
 * Turns an incoming chat message into a system notification that opens ChatActivity for the sender
 * when tapped. It is titled with the sender's stored nickname (or the id) and shows the text,
 * which is blank for non-text bodies; the fixed id makes each notification replace the previous
 * one.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.decorate.bieshu.zyb.jiajuol.com.chat.ui.ChatActivity;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Shows a new chat message as a notification that opens the chat with its sender. All messages
 * share one notification, so the same message handled twice shows once.
 */
public class MessageHandler {
    private static final int NOTIFY_ID = 0x4d5347;
    private final ChatCenter center;

    MessageHandler(ChatCenter center) {
        this.center = center;
    }

    public void onNewMsg(EMMessage message) {
        // This is null unless ChatCenter.init has run.
        Context context = center.getContext();
        String from = message.getFrom();
        String nickName = center.getProfileManager().getNickName(from);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("userId", from);
        intent.putExtra("nickName", nickName);
        // The context is the application context rather than an activity, and a PendingIntent
        // activity starts outside any task, so the new-task flag is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, so the notification always opens the latest sender.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(nickName)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager().notify(NOTIFY_ID, notification);
    }

    /**
     * Removes the notification left by the previous messages.
     */
    public void cancel() {
        manager().cancel(NOTIFY_ID);
    }

    private NotificationManager manager() {
        return (NotificationManager) center.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
