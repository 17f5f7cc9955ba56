/*
 * Builds an AES-CBC setup from a passphrase. The UTF-8 MD5 digest of the string becomes a 16-byte
 * AES key, and a fixed 16-byte IV is attached. The constructor only fills the public cipher, key
 * and IV fields and never calls init, so a caller must initialise cipher with secretKey and iv
 * before using it.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher2 {
    private final String algorithm = "AES";
    private final String digestAlgorithm = "MD5";
    public Cipher cipher;
    public IvParameterSpec iv;
    public SecretKey secretKey;
    private final String transformation = "AES/CBC/PKCS7Padding";

    /**
     * MD5 always yields 16 bytes, the AES-128 key length. On a lookup or encoding failure it logs
     * and returns null, and SecretKeySpec then rejects the null key with an
     * IllegalArgumentException.
     */
    private static byte[] md5Digest(String str) {
        try {
            return MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            DebugLog.onError();
            return null;
        } catch (UnsupportedEncodingException e2) {
            DebugLog.onError();
            return null;
        }
    }

    public AesCipher2(String str) {
        byte[] md5Digest = md5Digest(str);
        try {
            // If the transformation is unavailable, the error is logged and cipher stays null
            // while construction continues.
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (NoSuchAlgorithmException e) {
            DebugLog.onError();
        } catch (NoSuchPaddingException e2) {
            DebugLog.onError();
        }
        this.secretKey = new SecretKeySpec(md5Digest, "AES");
        // Every instance gets the same 16 bytes, one AES block.
        this.iv = new IvParameterSpec(new byte[]{(byte) 32, (byte) 50, (byte) 24, (byte) 114, Byte.MAX_VALUE, (byte) 45, (byte) 81, (byte) 28, (byte) 84, (byte) 68, (byte) 48, (byte) 25, (byte) 66, (byte) 1, (byte) 49, (byte) 18});
    }
}
