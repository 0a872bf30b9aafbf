/*
 * Shows one custom toast at a time, centred at the bottom with the short duration. The single
 * static toast is cancelled before each new one is built, so rapid calls replace the current
 * message rather than queue behind it.
 */
package android.decorate.bieshu.zyb.jiajuol.com.pages.views;

import android.content.Context;
import android.decorate.bieshu.zyb.jiajuol.com.R;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class BottomToast {

	private static Toast toast;

	public static void cancelToast() {
		if (toast != null)
			toast.cancel();
	}

	public static void showToast(final Context context, final String hint) {
		cancelToast();
		// the kept toast holds the application, not a screen that may close
		View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_bottom, null);
		((TextView) layout.findViewById(R.id.toast_text)).setText(hint);
		toast = new Toast(context.getApplicationContext());
		// Places the toast 200 pixels above the bottom edge, centred horizontally.
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

}
