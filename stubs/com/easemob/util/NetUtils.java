// Stand-in for the Easemob chat SDK's network check: the in-memory chat server is always reachable.
package com.easemob.util;

import android.content.Context;

public class NetUtils {

    public static boolean hasNetwork(Context context) {
        return true;
    }
}
