/*
 * Keeps Runnable listeners and posts each one to the main looper when notifyLogin is called.
 */
package android.decorate.bieshu.zyb.jiajuol.com.chat;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners that the chat login has finished, so screens showing the
 * conversations can reload them. The listeners run on the main thread.
 */
public class LoginNotifier {
    /**
     * The list is copy-on-write, so listeners may be added or removed from any thread, even during
     * notifyLogin's loop, which iterates a snapshot.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public void notifyLogin() {
        for (Runnable listener : listeners) {
            new Handler(Looper.getMainLooper()).post(listener);
        }
    }
}
