/*
 * Encrypts text with DES in ECB mode, PKCS5 padding and the class's fixed key, and returns
 * single-line Base64.
 */
package banni.mrsun.com.mjb.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 密码加密：DES 加密后转成 Base64 文本，服务端保存并比对这段文本。
 */
public class DES {

    private static final String KEY = "banni.mj";

    public static String jiami(String text) {
        try {
            // ECB takes no IV, so equal passwords always give equal text.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes(Charset.forName("UTF-8")))));
            byte[] bytes = cipher.doFinal(text.getBytes(Charset.forName("UTF-8")));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every failure, including a null text, leaves as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
