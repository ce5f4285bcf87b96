/*
 * Stores objects through Java serialization: saveObject writes the bytes as NO_WRAP Base64 into
 * the "banni" preference file and readObject decodes with the same flag before deserializing.
 * readObject returns a new object, which the caller casts.
 */
package banni.mrsun.com.mjb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable objects in the app's preferences, as Base64 text under a key.
 */
public class SharePrefUtils {

    private static final String NAME = "banni";

    /**
     * A null object removes the key.
     */
    public static void saveObject(Context context, String key, Object obj) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (obj == null) {
            editor.remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // obj and all it references have to be Serializable; otherwise the exception is
            // printed and the old value under key stays.
            oos.writeObject(obj);
            oos.close();
            editor.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key, or null.
     */
    public static Object readObject(Context context, String key) {
        String text = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // A saved class whose shape has since changed fails here and yields null, the same as
            // a missing key.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
