/*
 * Encrypts text with a Cipher whose secret key bytes and transformation name are both decoded
 * through FogDecoder, and returns the result as Base64 text. encryptWithTimestamp first appends a
 * separator, the current time in milliseconds and a decoded suffix.
 */
package app.ads4;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.text.FogDecoder;

public class AesEncryptor {
    /**
     * Decoded once when the class loads and turned into bytes with the platform default charset.
     */
    private static final byte[] key = FogDecoder.decode(new byte[]{}, new byte[]{}).getBytes();

    public static String encrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        SecretKeySpec finalKeySpec = new SecretKeySpec(key, FogDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Cipher aes = Cipher.getInstance(FogDecoder.decode(new byte[]{}, new byte[]{}));
            aes.init(Cipher.ENCRYPT_MODE, finalKeySpec);
            return Base64.encodeToString(aes.doFinal(content.getBytes()), 0);
        } catch (Throwable ignored) { //包括Error和Exception
        }
        return null;
    }

    public static String encryptWithTimestamp(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        long timestamp = System.currentTimeMillis();
        content = content + "|" + timestamp + FogDecoder.decode(new byte[]{}, new byte[]{});
        content = encrypt(content);
        return content;
    }
}
