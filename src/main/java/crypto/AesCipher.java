/*
 * Encrypts text to a hex string and decrypts hex back to text with a symmetric cipher whose
 * algorithm, transformation, key and IV FogDecoder resolves when the class loads. The Default and
 * Secondary variants pass that built-in key and IV to encrypt and decrypt. The plain methods
 * instead take the key and IV as strings whose bytes are used directly. Errors are printed and
 * swallowed, so callers get an empty string from encrypt or null from decrypt instead of an
 * exception.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import report.HexUtils;

import app.text.FogDecoder;

public class AesCipher {
	private static final String KEY_ALGORITHM = FogDecoder.decode(new byte[]{}, new byte[]{});
	private static final String CIPHER_TRANSFORMATION = FogDecoder.decode(new byte[]{}, new byte[]{});
	private static final String IV = FogDecoder.decode(new byte[]{}, new byte[]{});
	private static final String SECRET_KEY = FogDecoder.decode(new byte[]{}, new byte[]{});
	
	public static String decryptDefault(String src) {
		return decrypt(src, SECRET_KEY, IV); // 解密
	}
	public static String encryptDefault(String src) {
		return encrypt(src, SECRET_KEY, IV); // 加密
	}
	public static String encryptSecondary(String src) {
		return encryptDefault(src);
	}
	public static String decryptSecondary(String src, java.nio.charset.Charset charset) {
		return decryptDefault(src);
	}
	/**
	 * 由字符串生成 128 位密钥
	 * @return 密钥，失败返回 null
	 */
	private static SecretKeySpec generateKey(String secretKey) { // 生成密钥
		try {
			KeyGenerator keygen = KeyGenerator.getInstance(KEY_ALGORITHM);

			// 以密钥字符串为种子的随机数生成器
			SecureRandom random = SecureRandom.getInstance(FogDecoder.decode(new byte[]{},
				new byte[]{}));
			random.setSeed(secretKey.getBytes());
			keygen.init(128, random);
			SecretKey original_key = keygen.generateKey();
			byte[] raw = original_key.getEncoded();
			return new SecretKeySpec(raw, KEY_ALGORITHM);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 加密
	 * @param src 明文
	 * @param secretKey 密钥
	 * @return 编码后的密文，失败返回空字符串
	 */
	public static String encrypt(String src, String secretKey, String iv) { // 加密
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			// The plaintext is encoded as UTF-8 and decrypt decodes with UTF-8, so non-ASCII text
			// survives a round trip.
			byte[] data = src.getBytes(StandardCharsets.UTF_8);
			SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), KEY_ALGORITHM);
			// The key and IV strings are neither hashed nor padded: their byte lengths must
			// already be ones the cipher accepts, or init throws and the method returns the empty
			// string.
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
			byte[] result = cipher.doFinal(data);
			return bytesToHex(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 解密
	 * @param src 编码后的密文
	 * @param secretKey 密钥
	 * @return 明文，失败返回 null
	 */
	public static String decrypt(String src, String secretKey, String iv) { // 解密
		try {
			Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secretKey.getBytes(StandardCharsets.US_ASCII), KEY_ALGORITHM), new IvParameterSpec(iv.getBytes()));
			// The input must be hex as produced by bytesToHex; a ciphertext that fails to decrypt
			// or unpad makes doFinal throw, which yields null.
			byte[] bts = cipher.doFinal(hexToBytes(src));
			return new String(bts, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] hexToBytes(String hexString) {
        return HexUtils.fromHex(hexString);
	}

	public static String bytesToHex(final byte[] bytes) {
        return HexUtils.toHex(bytes);
	}


}
