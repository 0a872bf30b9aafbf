/*
 * Reads the device model and system release once, when the class loads, and keeps them as
 * constants.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.os.Build;

/**
 * The device model and system version sent with requests as mac_type and mac_os.
 */
public class DeviceInfo {

	public static final String MAC_TYPE = Build.MODEL;

	public static final String MAC_OS = Build.VERSION.RELEASE;
}
