/*
 * Encrypts and decrypts strings with AES in CBC mode, using a 128-bit key taken from the MD5
 * digest of a secret string and a fixed built-in IV. Each public static call builds a fresh
 * instance, so no cipher state is shared between calls. Encrypt takes plaintext and returns
 * single-line Base64. Decrypt takes Base64 and returns the plaintext. The decrypt path reports
 * every failure by returning null, while the encrypt path wraps each caught failure in a
 * RuntimeException.
 */
package app.core;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class AesCrypto {
    /**
     * PKCS7 padding always adds at least one byte, so ciphertext is the next multiple of 16 above
     * the plaintext length: 5 bytes become 16, and 16 bytes become 32.
     */
    private static String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static String ALGORITHM = "AES";
    private static String HASH_ALGORITHM = "MD5";
    private Cipher cipher;
    private SecretKey key;
    private IvParameterSpec iv;

    private AesCrypto(String secret) {
        // MD5 always yields 16 bytes, so the key is AES-128 whatever the length of the secret.
        byte[] keyBytes = md5(secret);
        try {
            this.cipher = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            new StringBuilder("No such algorithm ").append(ALGORITHM);
            DebugLog.onError();
        } catch (NoSuchPaddingException noSuchPaddingException) {
            DebugLog.onError();
        }
        this.key = new SecretKeySpec(keyBytes, ALGORITHM);
        // The IV never changes, so the same secret and plaintext always give the same ciphertext.
        // Decrypt can reverse encrypt only because both use this same value.
        byte[] ivBytes = new byte[]{32, 50, 24, 114, 127, 45, 81, 28, 84, 68, 48, 25, 66, 1, 49, 18};
        this.iv = new IvParameterSpec(ivBytes);
    }

    private byte[] decrypt(byte[] data) {
        try {
            // Mode 2 is Cipher.DECRYPT_MODE. The shared cipher is re-initialised before each use,
            // so it does not depend on an earlier call.
            this.cipher.init(2, this.key, this.iv);
        } catch (InvalidKeyException invalidKeyException) {
            DebugLog.onError();
            return null;
        } catch (InvalidAlgorithmParameterException invalidAlgorithmParameterException) {
            new StringBuilder("Invalid alrogithm ").append(ALGORITHM);
            DebugLog.onError();
            return null;
        }
        try {
            // A wrong secret or corrupted input usually surfaces here as BadPaddingException, and
            // input whose length is not a multiple of 16 as IllegalBlockSizeException; both are
            // caught below and turned into null.
            return this.cipher.doFinal(data);
        } catch (IllegalBlockSizeException illegalBlockSizeException) {
            DebugLog.onError();
            return null;
        } catch (BadPaddingException badPaddingException) {
            DebugLog.onError();
            return null;
        } catch (IllegalStateException illegalStateException) {
            DebugLog.onError();
            return null;
        }
    }

    private byte[] encrypt(byte[] data) {
        try {
            // Mode 1 is Cipher.ENCRYPT_MODE; init and doFinal share one try, so a failure in
            // either step is rethrown as a RuntimeException.
            this.cipher.init(1, this.key, this.iv);
            return this.cipher.doFinal(data);
        } catch (InvalidKeyException invalidKeyException) {
            String errorMsg = "Invalid key";
            DebugLog.onError();
            throw new RuntimeException(errorMsg, invalidKeyException);
        } catch (InvalidAlgorithmParameterException invalidAlgorithmParameterException) {
            String errorMsg = "Invalid algorithm " + ALGORITHM;
            DebugLog.onError();
            throw new RuntimeException(errorMsg, invalidAlgorithmParameterException);
        } catch (IllegalBlockSizeException illegalBlockSizeException) {
            String errorMsg = "Illegal block size";
            DebugLog.onError();
            throw new RuntimeException(errorMsg, illegalBlockSizeException);
        } catch (BadPaddingException badPaddingException) {
            String errorMsg = "Bad padding";
            DebugLog.onError();
            throw new RuntimeException(errorMsg, badPaddingException);
        } catch (IllegalStateException illegalStateException) {
            String errorMsg = "Illegal State Exception encrypting";
            DebugLog.onError();
            throw new RuntimeException(errorMsg, illegalStateException);
        }
    }

    private static byte[] md5(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            // The secret is hashed as UTF-8 bytes, so a given secret gives the same key whatever
            // the platform charset.
            return digest.digest(input.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            new StringBuilder("No such algorithm ").append(HASH_ALGORITHM);
            DebugLog.onError();
            return null;
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            new StringBuilder("Unsupported encoding ").append(HASH_ALGORITHM);
            DebugLog.onError();
            return null;
        }
    }

    public static String decrypt(String secret, String encodedData) {
        AesCrypto aesCrypto = new AesCrypto(secret);
        // Flag 0 is Base64.DEFAULT, which accepts input with or without line breaks.
        byte[] rawData = Base64.decode(encodedData, 0);
        byte[] decrypted = aesCrypto.decrypt(rawData);
        if (decrypted != null) {
            // Bytes are decoded with the platform default charset, the same charset encrypt uses
            // through getBytes(), so a round trip on one platform returns the original text.
            return new String(decrypted);
        }
        return null;
    }

    public static String encrypt(String secret, String plaintext) {
        AesCrypto aesCrypto = new AesCrypto(secret);
        byte[] encrypted = aesCrypto.encrypt(plaintext.getBytes());
        // Flag 2 is Base64.NO_WRAP, so the result is one line with no newline characters.
        return Base64.encodeToString(encrypted, 2);
    }
}
