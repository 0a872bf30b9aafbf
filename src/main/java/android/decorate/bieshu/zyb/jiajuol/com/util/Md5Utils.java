/*
 * Computes a message digest of a string and returns it as lowercase hex, or null when there is
 * nothing to hash.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.lang3.StringUtils;

public class Md5Utils {

    /**
     * 摘要算法的介绍 MD5 32 \ 128b SHA1 40 \ 160b ...
     * 算法的特点： 理论上不能进行解密 长度是固定的
     *
     * @param str   原文
     * @param digestStr 算法
     * @return 摘要字符串
     */
    public static String digest(String str, String digestStr) {
        String digestValue = null;
        // Blank input (null, empty or whitespace only) skips hashing, so the method returns null.
        if (!StringUtils.isBlank(str)) {
            MessageDigest digest;
            // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
            // that charset.
            byte[] bytesValue = str.getBytes();
            try {
                // A blank algorithm name falls back to MD5. An unknown name is caught and also
                // leads to null.
                digest = MessageDigest.getInstance(StringUtils.isBlank(digestStr) ? "MD5" : digestStr);
                digest.update(bytesValue);
                byte[] bytes = digest.digest();
                digestValue = bytesToHex(bytes);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return digestValue;

    }

    public static String bytesToHex(byte[] bytes) {
        String md5 = "";
        // 实现byte[]到16进制的转换
        if (bytes == null) {
            return md5;
        }

        int value;
        for (byte b : bytes) {
            // Masking turns the signed byte into 0..255. E.g. byte -1 becomes 255, printed "ff",
            // and 10 becomes "a", padded to "0a", so each byte always yields two characters.
            value = b & 0xFF;
            String hex = Integer.toHexString(value);
            if (hex.length() == 1) {
                md5 += "0";
            }
            md5 += hex;
        }

        return md5;
    }
}
