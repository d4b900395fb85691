/*
 * Decrypts a byte array with a key through one StringFogImpl instance shared by the whole class.
 */
package api;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFogHelper {

  private static final StringFogImpl decoder = new StringFogImpl();

  public static String decode(byte[] data, byte[] key) {
    return decoder.decrypt(data, key);
  }

}
