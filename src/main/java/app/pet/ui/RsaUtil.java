/*
 * Decrypts RSA ciphertext, given as Base64 bytes, with a Base64 PKCS#8 private key. It works in
 * PKCS#1-padded blocks the size of the key's modulus and joins the decrypted parts as UTF-8 text.
 */
package app.pet.ui;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with a Base64 PKCS#8 private key.
 */
public class RsaUtil {

    /**
     * Decrypts Base64 text block by block and returns the plain text.
     */
    public static String decryptWithPrivateKey(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
        RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        // Block size in bytes comes from the modulus: a 2048-bit key gives 256, so 512 bytes of
        // ciphertext decrypt as two blocks whose outputs are joined.
        int block = key.getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < encrypted.length; offset += block) {
            // Each doFinal call resets the cipher for the next block; a malformed block throws,
            // and the exception leaves this method.
            out.write(cipher.doFinal(encrypted, offset, Math.min(block, encrypted.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
