/*
 * Decrypts a byte array with a private key supplied as Base64-encoded PKCS#8 text and returns the
 * plaintext as a UTF-8 string. The key is rebuilt through KeyFactory, and one Cipher is put in
 * decrypt mode. The ciphertext is then decrypted slice by slice, with each result appended in
 * order.
 */
package app.pet.ui;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

public class PrivateKeyDecryptor {

    /**
     * A failure in key decoding, key parsing or decryption propagates as an exception. Empty input
     * skips the loop and returns an empty string.
     */
    public static String decryptWithPrivateKey(byte[] encryptedBytes, String privateKeyStr) throws Exception {
        // 将 Base64 编码的私钥转换为 byte[]
        byte[] privateKeyBytes = Base64.decode(privateKeyStr, Base64.DEFAULT);

        // 构建 PKCS8EncodedKeySpec 对象
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}));
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

        // 使用私钥初始化解密
        Cipher cipher = Cipher.getInstance(u1fba.u1824.ᠤ(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        int inputLen = encryptedBytes.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // 分段解密
        while (inputLen - offSet > 0) {
            // Each 128-byte slice gets its own doFinal call, and the last slice takes whatever
            // remains. For 300 bytes the offsets are 0, 128 and 256, and the last slice is 44
            // bytes.
            if (inputLen - offSet > 128) {
                cache = cipher.doFinal(encryptedBytes, offSet, 128);
            } else {
                cache = cipher.doFinal(encryptedBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the slice count rather than incremented, which gives
            // the same 128-byte step.
            offSet = i * 128;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        // 将解密后的字节数组转换为字符串并返回
        return new String(decryptedData, StandardCharsets.UTF_8);
    }
}
