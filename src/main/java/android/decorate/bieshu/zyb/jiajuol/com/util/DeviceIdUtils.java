/*
 * Returns a device identifier that is computed once and then cached in a static field. It prefers
 * the telephony IMEI. Without a usable IMEI it hashes the IMEI, Android ID and phone number
 * together with MD5 and reshapes the hash. Without a telephony service it keeps a fixed fallback
 * string.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DeviceIdUtils {

    private static String cachedDeviceId;

    public static String getDeviceId(Context context) {

        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }

        // The fallback is assigned first, so it is the value cached and returned when no
        // TelephonyManager is available.
        cachedDeviceId = "000000011234564";

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String imeiCode = telephonyManager.getDeviceId();
            // A blank IMEI, or one equal to the fifteen-zero literal, is treated as unusable.
            if (!StringUtils.isBlank(imeiCode)
                    && !"000000000000000".equals(imeiCode)) {
                cachedDeviceId = imeiCode;
            } else {
                // Appending to an empty string turns a null number or Android ID into the text
                // "null" instead of throwing.
                String phoneNumber = "" + telephonyManager.getLine1Number();
                String androidId = ""
                        + Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                cachedDeviceId = encodeDeviceId(Md5Utils.digest(imeiCode + androidId
                        + phoneNumber, "MD5"));
            }
        }

        return cachedDeviceId;
    }

    /**
     * Builds "D0", then the first half of the hash, then four chosen characters, then the second
     * half, all upper-cased. A 32-character MD5 hex string therefore gives 38 characters.
     */
    private static String encodeDeviceId(String hash) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("D0");
        stringBuilder.append(hash.substring(0, hash.length() / 2));
        // The third hash character, read as a hex digit from 0 to 15, sets the offsets index+1,
        // +9, +17 and +25 modulo the length. E.g. 'a' gives 10, which picks positions 11, 19, 27
        // and 3.
        int index = Integer.parseInt(Character.toString(hash
                .charAt(2)), 16);
        for (int i = 0; i < 4; i++) {
            stringBuilder.append(hash.charAt((index + i
                    * 8 + 1)
                    % hash.length()));
        }
        stringBuilder.append(hash.substring(hash.length() / 2));

        return stringBuilder.toString().toUpperCase(
                Locale.ENGLISH);
    }
}
