package app.core;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher operations named by algorithm and operation codes.
 */
public final class CryptoUtil {
    /** Algorithm code of AES (the key length picks AES-128, -192 or -256). */
    public static final byte ALGORITHM_AES = 3;
    /** Operation code of decryption. */
    public static final byte OPERATION_DECRYPT = 3;

    private CryptoUtil() {
    }

    /**
     * Runs the operation over data with key: AES decryption with PKCS#5 padding, in CBC mode with
     * the given iv, or in ECB mode when iv is null. Unknown codes and any cipher failure give
     * status -1.
     */
    public static CryptoResult process(byte algorithm, byte operation, byte[] key, byte[] iv, byte[] data) {
        if (algorithm != ALGORITHM_AES || operation != OPERATION_DECRYPT) {
            return new CryptoResult(-1, null);
        }
        try {
            Cipher cipher;
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            if (iv == null) {
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
            } else {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            }
            return new CryptoResult(0, cipher.doFinal(data));
        } catch (Exception e) {
            return new CryptoResult(-1, null);
        }
    }
}
