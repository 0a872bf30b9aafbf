/*
 * Subclasses write the two-argument handleMessage; the final one-argument version fetches the
 * owner and skips the message once the owner has been collected.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly and hands messages on only while the owner
 * is still there.
 */
public abstract class WeakHandler<T> extends Handler {

	/**
	 * Weak, so queued messages do not keep the owner in memory.
	 */
	private final WeakReference<T> owner;

	public WeakHandler(T owner) {
		// Always the main looper, so messages are handled on the main thread whichever thread
		// builds the handler.
		super(Looper.getMainLooper());
		this.owner = new WeakReference<T>(owner);
	}

	@Override
	public final void handleMessage(Message msg) {
		T t = owner.get();
		if (t != null) {
			handleMessage(t, msg);
		}
	}

	protected abstract void handleMessage(T owner, Message msg);
}
