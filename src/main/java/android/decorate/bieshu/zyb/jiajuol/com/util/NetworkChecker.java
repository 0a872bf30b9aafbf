/*
 * Reports whether the active network is connected, treating a missing service or no active network
 * as offline.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	public static boolean isNetworkAvailable(Context cxt) {
		ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
		return info != null && info.isConnected();
	}
}
