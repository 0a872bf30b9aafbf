/*
 * Stores arbitrary Java-serialised objects as Base64 strings in a named private SharedPreferences
 * file. putObject serialises with ObjectOutputStream, encodes the bytes and commits. getObject
 * reverses those steps for the same key. Both open the preferences through the stored context on
 * every call.
 */
package android.decorate.bieshu.zyb.jiajuol.com.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedPreferencesUtils {
    Context context;
    String prefsName;

    public SharedPreferencesUtils(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    /**
     * Returns null when the key is missing or when reading the stream fails. The cast to T is
     * unchecked, so a stored object of another type throws ClassCastException where the caller
     * assigns the result, not inside this method.
     */
    public <T> T getObject(String paramName,Class<T> clz) {
        Object object = null;
        SharedPreferences prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);

        // The key is checked first, so a missing entry skips decoding and the method returns null.
        if (prefs.contains(paramName)) {
            String productBase64 = prefs.getString(paramName, null);
            // The flag must match the one used in putObject.
            byte[] base64Bytes = Base64.decode(productBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);

            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The stored class must be loadable when reading; a ClassNotFoundException is
                // caught, and null is returned.
                object = ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed in finally, so they are released whichever catch branch
                // ran.
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return (T)object;
    }

    /**
     * The object and everything it references must be Serializable. Otherwise writeObject throws
     * NotSerializableException, which is caught as an IOException, and nothing is stored.
     */
    public void putObject(String paramName,Object object) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64 output is plain ASCII, so building the String with the default charset keeps
            // it unchanged for decoding later.
            String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(paramName, productBase64);
            // commit writes synchronously, so a later getObject for the same key sees this value.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
